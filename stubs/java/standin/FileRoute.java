/*
 * Stand-in for the file hosts: serves stubs/data/files/<name> at /files/<name> (APKs, icons,
 * screenshots) and the rooting tool at get_rooting_app.php, with Content-Length, and a 206
 * partial answer to a "Range: bytes=N-" request. A test may have the next answer's connection
 * dropped after a number of bytes of its body (cutNextAfter).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileRoute implements StandInServer.Route {

    private static volatile int cutAfter = -1;

    private final StandInServer server;
    private final String fixedName;

    /** Serves the file the path names. */
    public FileRoute(StandInServer server) {
        this(server, null);
    }

    /** Serves one file, whatever the path. */
    public FileRoute(StandInServer server, String fixedName) {
        this.server = server;
        this.fixedName = fixedName;
    }

    /** Registers /files/<name> for each file in stubs/data/files. */
    public static void registerAll(StandInServer server) {
        File[] files = new File(server.dataDir, "files").listFiles();
        if (files != null) {
            for (File f : files) {
                server.route("/files/" + f.getName(), new FileRoute(server));
            }
        }
    }

    /** The next file answer stops after this many bytes of its body. */
    public static void cutNextAfter(int bytes) {
        cutAfter = bytes;
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        String name = fixedName != null ? fixedName : request.path.substring(request.path.lastIndexOf('/') + 1);
        byte[] data = Files.readAllBytes(new File(new File(server.dataDir, "files"), name).toPath());
        int start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6, range.indexOf('-'));
            start = from.isEmpty() ? 0 : Integer.parseInt(from);
        }
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
        int length = data.length - start;
        int cut = cutAfter;
        cutAfter = -1;
        if (start > 0) {
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
        }
        if (cut >= 0 && cut < length) {
            // The length is announced, the body stops after cut bytes and the connection drops.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(start > 0 ? 206 : 200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(data, start, cut);
            out.flush();
            exchange.setStreams(null, new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("connection dropped");
                }

                @Override
                public void close() throws IOException {
                    throw new IOException("connection dropped");
                }
            });
            return;
        }
        exchange.sendResponseHeaders(start > 0 ? 206 : 200, length);
        OutputStream out = exchange.getResponseBody();
        out.write(data, start, length);
        out.close();
    }
}
