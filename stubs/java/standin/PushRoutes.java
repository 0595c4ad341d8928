/*
 * Stand-in for the push server and its news feed.
 * - /action/check_push.php: the pushes of stubs/data/pushes.json, in the JSON the app parses,
 *   leaving out those whose pop_app_pkgname is the package the request names (curr_pkg).
 * - /app_v20/push/hotwords.xml: the news feed of stubs/data/hotwords.xml, as read by the push
 *   window (<item> with title, link, description).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushRoutes implements StandInServer.Route {

    private final StandInServer server;

    public PushRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        if (request.path.endsWith(".xml")) {
            StandInServer.send(exchange, 200, "text/xml; charset=UTF-8",
                    Files.readAllBytes(new File(server.dataDir, "hotwords.xml").toPath()));
            return;
        }
        String installed = request.form("GBK").get("curr_pkg");
        try {
            JSONArray pushes = new JSONArray(new String(Files.readAllBytes(
                    new File(server.dataDir, "pushes.json").toPath()), "UTF-8"));
            JSONArray answer = new JSONArray();
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                if (!push.getString("pop_app_pkgname").equals(installed)) {
                    answer.put(push);
                }
            }
            StandInServer.send(exchange, 200, "application/json; charset=GBK",
                    answer.toString().getBytes("GBK"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
