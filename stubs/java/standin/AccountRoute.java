/*
 * Stand-in for the vendor's account server (app_v10). It answers in the comma-separated forms
 * CloudApi parses and grants no paid status:
 * - activate_auth.php: "code,name" - never subscribed (code 1).
 * - order.php: "id,lat,lon,alt,address,name" - a "query" finds the order (code 0), a "submit"
 *   leaves it unpaid (code 1).
 * - register.php: "code,msg" - registers a new user name; refuses empty fields and a name taken
 *   (those of stubs/data/accounts.properties and those registered while it runs).
 * - binding_user.php: "code,msg" - always refuses, as binding would grant the paid status.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class AccountRoute implements StandInServer.Route {

    private final Properties accounts = new Properties();

    public AccountRoute(StandInServer server) throws IOException {
        InputStream in = new FileInputStream(new File(server.dataDir, "accounts.properties"));
        try {
            accounts.load(in);
        } finally {
            in.close();
        }
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        Map<String, String> form = request.form("gbk");
        String answer;
        if (request.path.endsWith("/activate_auth.php")) {
            answer = empty(form.get("app_no")) || empty(form.get("imei"))
                    ? "-1,app or device missing" : "1,not subscribed";
        } else if (request.path.endsWith("/order.php")) {
            String user = form.get("username");
            if (empty(user) || empty(form.get("password"))) {
                answer = "2,0,0,0,,customer id or e-mail missing";
            } else if ("query".equals(form.get("submit"))) {
                answer = "0,0,0,0," + user + ",customer " + user;
            } else {
                answer = "1,0,0,0," + user + ",order " + user + " is unpaid";
            }
        } else if (request.path.endsWith("/register.php")) {
            String user = form.get("username");
            if (empty(user) || empty(form.get("password")) || empty(form.get("email"))) {
                answer = "1,user name password and e-mail are needed";
            } else {
                synchronized (accounts) {
                    if (accounts.containsKey(user)) {
                        answer = "2,user name " + user + " is taken";
                    } else {
                        accounts.setProperty(user, form.get("email"));
                        answer = "0,registered " + user;
                    }
                }
            }
        } else {
            answer = empty(form.get("message")) ? "-1,no message" : "1,no paid order to bind";
        }
        StandInServer.send(exchange, 200, "text/plain", answer.getBytes("gbk"));
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
