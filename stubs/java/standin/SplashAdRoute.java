/*
 * Stand-in for the splash ad service (check_loading_page.php): answers a "splashAD" request with
 * the ad of stubs/data/splash_ad.properties in the JSON the app parses, its image at
 * /files/<image> (served by FileRoute) and the MD5 of that image file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Properties;

public class SplashAdRoute implements StandInServer.Route {

    public static final String PATH = "/app_v20/push/check_loading_page.php";

    private final StandInServer server;
    private final Properties ad = new Properties();

    public SplashAdRoute(StandInServer server) throws IOException {
        this.server = server;
        InputStream in = new FileInputStream(new File(server.dataDir, "splash_ad.properties"));
        try {
            ad.load(in);
        } finally {
            in.close();
        }
        server.route("/files/" + ad.getProperty("image"), new FileRoute(server));
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        if (!"splashAD".equals(request.form("gbk").get("submit"))) {
            StandInServer.send(exchange, 200, "application/json", "{}".getBytes("UTF-8"));
            return;
        }
        File image = new File(new File(server.dataDir, "files"), ad.getProperty("image"));
        String json = "{\"id\":" + ad.getProperty("id")
                + ",\"start_time\":\"" + ad.getProperty("start_time") + "\""
                + ",\"end_time\":\"" + ad.getProperty("end_time") + "\""
                + ",\"pic_scr\":\"http://" + request.host + "/files/" + image.getName() + "\""
                + ",\"redirect_link\":\"" + ad.getProperty("redirect_link") + "\""
                + ",\"pic_md5\":\"" + md5(Files.readAllBytes(image.toPath())) + "\""
                + ",\"daily_max_times\":" + ad.getProperty("daily_max_times")
                + ",\"networks\":\"" + ad.getProperty("networks") + "\""
                + ",\"duration\":" + ad.getProperty("duration") + "}";
        StandInServer.send(exchange, 200, "application/json", json.getBytes("UTF-8"));
    }

    private static String md5(byte[] data) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
