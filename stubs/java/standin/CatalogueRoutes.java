/*
 * Stand-in for the vendor's update endpoints and the app market's update API, answering from the
 * catalogue of stubs/data/catalogue.json (package, version code, name, description, file).
 * - /app_v20/push/auto_update_app.php: the first catalogue app offered for auto-update that is
 *   not the asking package (pkg_name), as {id, version_code, app_name, title, pkg_name,
 *   download_link, description}; an empty answer when there is none.
 * - /app_v20/update/update_from.php: the market app ({name, pkg_name, down_link, is_forced}).
 * - /service/api.do: {updatetype}: 1 when the catalogue holds a newer version of pname than
 *   vcode, 0 otherwise.
 * - /check_update (the update SDK's check): the newest version of package above version_code,
 *   as {version, update_log, path}; {} when the catalogue holds none.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueRoutes implements StandInServer.Route {

    private final StandInServer server;

    public CatalogueRoutes(StandInServer server) {
        this.server = server;
    }

    JSONArray catalogue() throws IOException {
        try {
            return new JSONArray(new String(Files.readAllBytes(
                    new File(server.dataDir, "catalogue.json").toPath()), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The query's parameters (a=b&c=d). */
    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "GBK"));
            }
        }
        return map;
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        try {
            String answer;
            if (request.path.endsWith("auto_update_app.php")) {
                answer = autoUpdate(request.form("GBK").get("pkg_name"));
            } else if (request.path.endsWith("update_from.php")) {
                answer = market();
            } else if (request.path.endsWith("check_update")) {
                Map<String, String> query = params(request.query);
                answer = newerVersion(query.get("package"), Integer.parseInt(query.get("version_code")));
            } else {
                Map<String, String> query = params(request.query);
                answer = marketUpdateType(query.get("pname"), Integer.parseInt(query.get("vcode")));
            }
            StandInServer.send(exchange, 200, "application/json; charset=GBK", answer.getBytes("GBK"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private String autoUpdate(String askingPackage) throws IOException, JSONException {
        JSONArray apps = catalogue();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if ("auto".equals(app.optString("offer")) && !app.getString("package").equals(askingPackage)) {
                JSONObject offer = new JSONObject();
                offer.put("id", app.getInt("id"));
                offer.put("version_code", app.getInt("version_code"));
                offer.put("app_name", app.getString("name"));
                offer.put("title", app.getString("title"));
                offer.put("pkg_name", app.getString("package"));
                offer.put("download_link", app.getString("url"));
                offer.put("description", app.getString("description"));
                return offer.toString();
            }
        }
        return "";
    }

    private String market() throws IOException, JSONException {
        JSONArray apps = catalogue();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if ("market".equals(app.optString("offer"))) {
                JSONObject market = new JSONObject();
                market.put("name", app.getString("name"));
                market.put("pkg_name", app.getString("package"));
                market.put("down_link", app.getString("url"));
                market.put("is_forced", app.optBoolean("forced"));
                return market.toString();
            }
        }
        return "[]";
    }

    /** The catalogue's newest entry of the package above the version code; null when there is none. */
    private JSONObject newest(String pkg, int versionCode) throws IOException, JSONException {
        JSONArray apps = catalogue();
        JSONObject newest = null;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.getString("package").equals(pkg) && app.getInt("version_code")
                    > (newest == null ? versionCode : newest.getInt("version_code"))) {
                newest = app;
            }
        }
        return newest;
    }

    private String newerVersion(String pkg, int versionCode) throws IOException, JSONException {
        JSONObject newest = newest(pkg, versionCode);
        JSONObject update = new JSONObject();
        if (newest != null) {
            update.put("version", newest.getString("version_name"));
            update.put("update_log", newest.getString("description"));
            update.put("path", newest.getString("url"));
        }
        return update.toString();
    }

    private String marketUpdateType(String pname, int vcode) throws IOException, JSONException {
        return new JSONObject().put("updatetype", newest(pname, vcode) != null ? 1 : 0).toString();
    }
}
