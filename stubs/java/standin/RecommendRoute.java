/*
 * Stand-in for the vendor's referral server (app_v20/recommend), answering in the JSON CloudApi
 * parses. It keeps, while it runs, which device (imei) was recommended by whom; it grants no trial
 * and no paid status.
 * - recommend.php: {code, desc} - records the recommender_id of a device (code 0); refuses a
 *   missing field (1), a device recommending itself or one already recommended (2).
 * - query.php: {imei, app_no, duration, is_timeout, uid, recommend_id, reg_time, time_out_value,
 *   be_recommended_id, recommending_id, username} for the asking device: the number of its
 *   record, who recommended it and whom it recommended (";"-joined; null when none); no trial
 *   (0 s, timed out), no account.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendRoute implements StandInServer.Route {

    /** Recommended device -> its recommender. */
    private final Map<String, String> recommenders = new LinkedHashMap<String, String>();

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        Map<String, String> form = request.form("gbk");
        String imei = form.get("imei");
        JSONObject answer = new JSONObject();
        try {
            synchronized (recommenders) {
                if (request.path.endsWith("/recommend.php")) {
                    String by = form.get("recommender_id");
                    if (empty(form.get("app_no")) || empty(imei) || empty(by)) {
                        answer.put("code", 1).put("desc", "app, device or recommender missing");
                    } else if (imei.equals(by) || recommenders.containsKey(imei)) {
                        answer.put("code", 2).put("desc", "device " + imei + " cannot be recommended again");
                    } else {
                        recommenders.put(imei, by);
                        answer.put("code", 0).put("desc", "device " + imei + " recommended by " + by);
                    }
                } else {
                    String recommending = null;
                    Object record = JSONObject.NULL;
                    int number = 0;
                    for (Map.Entry<String, String> e : recommenders.entrySet()) {
                        number++;
                        if (e.getKey().equals(imei)) {
                            record = String.valueOf(number);
                        }
                        if (e.getValue().equals(imei)) {
                            recommending = recommending == null ? e.getKey() : recommending + ";" + e.getKey();
                        }
                    }
                    answer.put("imei", imei).put("app_no", form.get("app_no")).put("duration", 0)
                            .put("is_timeout", 1).put("uid", JSONObject.NULL)
                            .put("recommend_id", record)
                            .put("reg_time", JSONObject.NULL).put("time_out_value", 0)
                            .put("be_recommended_id", orNull(recommenders.get(imei)))
                            .put("recommending_id", orNull(recommending)).put("username", JSONObject.NULL);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        StandInServer.send(exchange, 200, "application/json; charset=GBK", answer.toString().getBytes("gbk"));
    }

    private static Object orNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
