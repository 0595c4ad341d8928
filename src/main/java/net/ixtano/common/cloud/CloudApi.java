/*
 * Static client for the server's activation, order, registration, binding and referral endpoints,
 * plus SharedPreferences helpers. Each network call builds key=value pairs joined with "&" and
 * posts them with HttpUtils.postData. Comma-separated replies are parsed into GeoInfo fields, and
 * JSON replies into ApiResponse or RecommendInfo. The GeoInfo calls start from id -999 with a
 * network error text, keep it unless the reply has the expected field count, and log exceptions
 * rather than throw them. The referral calls declare IOException instead. The preference helpers
 * track VIP status, the last seen version code and the last ad click time.
 */
package net.ixtano.common.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.DesCipher;
import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudApi {

    /**
     * Log tag used by most messages in this class.
     */
    private static String TAG = "UserAgent";

    /**
     * Request parameter names and JSON response keys shared by the calls below.
     */
    private interface Protocol {
        // 请求参数
        String APPNO = "app_no";
        String IMEI = "imei";
        String SUBMIT = "submit";
        String USERNAME = "username";
        String PASSWORD = "password";
        String EMAIL = "email";
        String MODEL = "model";
        String MESSAGE = "message";
        
        // 推广相关
        String RECOMMENDER_ID = "recommender_id";
        
        // 响应response
        String CODE = "code";
        String DESC = "desc";

    }

    /**
     * 获取用户状态
     * @param context
     * @return
     * 	GeoInfo id = -1 如果 ixtano_app_id未设置
     *      id = -999 如果网络异常
     */
	public static GeoInfo checkSubscription(Context context) {
	   // The result starts as id -1 when the app key is missing. Otherwise it starts as -999 with
	   // a network error text that only a valid reply replaces.
	   String baseUrl = "http://api.example/app_v10/activate_auth.php";

        String appNo = CommonUtil.getAppKey(context);
        GeoInfo result = new GeoInfo();
        if (appNo == null) {
            result.id = -1;
            result.name = "应用ID未设置";
            Logger.error(TAG, "ixtano_app_id is not set...");
        } else {
            AppInfo appInfo = new AppInfo();
                appInfo.versionName = appNo;
                // These AppInfo fields only carry the app key, the device id and the submit value
                // into the request body below.
                appInfo.downloadLink = CommonUtil.getDeviceId2(context);
                appInfo.description = "isSubscribed";
            result.id = -999;
            result.name = "网络错误，请重试或检查网络连接";
            // Without a device id no request is sent, and the -999 result comes back unchanged.
            if(!TextUtils.isEmpty(appInfo.downloadLink)){
                try {
                    StringBuilder text = new StringBuilder();
                        // Values are appended without URL encoding.
                        text.append(Protocol.APPNO + "=").append(appInfo.versionName);
                        text.append("&" + Protocol.IMEI + "=").append(appInfo.downloadLink);
                        text.append("&" + Protocol.SUBMIT + "=").append(appInfo.description);

                    String responseString = HttpUtils.postData(context, baseUrl, text.toString(), false);
                    if (responseString != null) {
                        String[] rows = responseString.split(",");
                        // split never returns null, so only the count matters, and exactly two
                        // parts are accepted. Example: "1,abc" gives id 1 and name "abc". A name
                        // that contains a comma gives three parts and is rejected.
                        if (rows != null && rows.length == 2) {
                            // If the first part is not an integer, parseInt throws, the catch logs
                            // the error, and the -999 defaults stay.
                            result.id = Integer.parseInt(rows[0]);
                            result.name = rows[1];
                        } else {
                            Logger.debug(TAG, "not valid length of csv:" + responseString);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "network error", e);
                }
            }
        }
        return result;
	}

	/**
	 * 注册订单
	 * @param context
	 * @param appInfo
	 * @return
	 */
	public static GeoInfo submitOrder(Context context, AppInfo appInfo) {
	    // appName is sent as username, packageName as password, versionName as app number,
	    // downloadLink as IMEI and description as submit, all without URL encoding.
	    String baseUrl = "http://api.example/app_v10/order.php";
        
        GeoInfo result = new GeoInfo();
        result.id = -999;
        result.name = "网络错误，请重试或检查网络连接";
        try {
            StringBuilder text = new StringBuilder();
            text.append(Protocol.USERNAME + "=").append(appInfo.appName);
            text.append("&" + Protocol.PASSWORD + "=").append(appInfo.packageName);
            text.append("&" + Protocol.APPNO + "=").append(appInfo.versionName);
            text.append("&" + Protocol.IMEI + "=").append(appInfo.downloadLink);
            text.append("&" + Protocol.SUBMIT + "=").append(appInfo.description);

            String responseString = HttpUtils.postData(context, baseUrl, text.toString(), false);
            if (responseString != null) {
                String[] rows = responseString.split(",");
                // The six parts map in order to id, latitude, longitude, altitude, address and
                // name. A number that fails to parse stops the assignments at that point. Fields
                // set before it keep their new values, and later ones, name included, keep their
                // defaults.
                if (rows != null && rows.length == 6) {
                    result.id = Integer.parseInt(rows[0]);
                    result.latitude = Double.parseDouble(rows[1]);
                    result.longitude = Double.parseDouble(rows[2]);
                    result.altitude = Double.parseDouble(rows[3]);
                    result.address = rows[4];
                    result.name = rows[5];
                } else {
                    Logger.debug(TAG, "not valid length of csv:" + responseString);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "network error", e);
        }
        return result;
    }

    /**
     * 请求推广信息, 返回结果由<code>CloudApi.parseResponse()</code>解析.
     */
    public static ApiResponse requestRecommend(Context context, String recommenderId) throws IOException {
        // Unlike the GeoInfo calls, an IOException from postData propagates to the caller. With no
        // app key, or no reply, an empty ApiResponse is returned, with code 0 and desc null.
        String baseUrl = "http://api.example/app_v20/recommend/recommend.php";        
        Logger.debug(TAG, "begin to request query recommend info...");
        String appNo = CommonUtil.getAppKey(context);
        ApiResponse response = new ApiResponse();
        if (appNo == null) {
            Logger.error(TAG, "ixtano_app_id is not set...");
        } else {
                StringBuilder text = new StringBuilder();
                text.append(Protocol.APPNO + "=").append(appNo);
                text.append("&" + Protocol.IMEI + "=").append(CommonUtil.getDeviceId2(context));
                // recommenderId is appended as given, without encoding.
                text.append("&" + Protocol.RECOMMENDER_ID + "=").append(recommenderId);
                text.append("&" + Protocol.SUBMIT + "=").append("query");
                
                String result = HttpUtils.postData(context, baseUrl, text.toString(), false);
                if(result != null){
                    response = parseResponse(result);
                }
        }
        return response;
    }
    public static RecommendInfo queryRecommendInfo(Context context) throws IOException {
        // Returns null when the app key is missing, the device id is empty or there is no reply.
        // Otherwise it returns whatever parseRecommendInfo builds.
        String baseUrl = "http://api.example/app_v20/recommend/query.php";  
         Logger.debug(TAG, "begin to request query recommend info...");
         String appNo = CommonUtil.getAppKey(context);
         RecommendInfo recInfo = null;
         if (appNo == null) {
             Logger.error(TAG, "ixtano_app_id is not set...");
         } else {
                 StringBuilder text = new StringBuilder();
                 text.append(Protocol.APPNO + "=").append(appNo);
                 String imei = CommonUtil.getDeviceId2(context);
                 if (!TextUtils.isEmpty(imei)) {
                     text.append("&" + Protocol.IMEI + "=").append(imei);
                     text.append("&" + Protocol.SUBMIT + "=").append("query");
                     
                     String result = HttpUtils.postData(context, baseUrl, text.toString(), false);
                     if(result != null){
                         recInfo = parseRecommendInfo(result);
                     }
                 }
         }
         return recInfo;
     }

    /**
     * 服务端场景返回数据,客户端即负责解析这些数据, 以指导客户端的用户状态更新
     * 
     * <b>与服务器端约定通信协议</b>
     * <p> Json String 具有如下格式 <br>
     * {"code" : 99, "desc" : "NETWORK_ERROR"}
     * 
     * @param jsonString 服务器端返回的原始数据 josnString
     * @return response 对象 用于用户状态更新
     */
     public static ApiResponse parseResponse(String jsonString) {
         // Returns null only for null or blank input. The object is created before parsing, so
         // malformed JSON or a missing key still returns it, holding code 0, desc null, or
         // whatever was set before the failure.
         ApiResponse response = null;
         if (null != jsonString && !jsonString.trim().equals("")) {
             try {
                 JSONObject jsonObject = null;
                 response = new ApiResponse();
                 jsonObject = new JSONObject(jsonString);
                 response.code = jsonObject.getInt(Protocol.CODE);
                 response.desc = jsonObject.getString(Protocol.DESC);
             } catch (JSONException e) {
                 Logger.error(TAG, "ERROR parsing json:" + jsonString, e);
             }
             Logger.info("UserAgent", "jsonString:" + jsonString);
             Logger.info("UserAgent", "response:" + response);
         }
         return response;
     }
     /**
      * The same rule as parseResponse applies. Bad JSON yields a partly filled RecommendInfo, not
      * null, and the first missing key ends the assignments.
      */
     public static RecommendInfo parseRecommendInfo(String jsonString) {
         RecommendInfo response = null;
         if (null != jsonString && !jsonString.trim().equals("")) {
             try {
                 JSONObject jsonObject = null;
                 response = new RecommendInfo();
                 jsonObject = new JSONObject(jsonString);
                 response.imei = jsonObject.getString("imei");
                 response.appNo = jsonObject.getString("app_no");
                 response.duration = jsonObject.getLong("duration") * 1000; // 乘1000转化为毫秒 兼容服务端的返回 秒为单位
                 // Only the integer 1 means timed out; any other value gives false.
                 response.timeout = jsonObject.getInt("is_timeout") == 1 ? true : false;
                 response.uid = jsonObject.getString("uid");
                 response.recommendId = jsonObject.getString("recommend_id");
                 response.regTime = jsonObject.getString("reg_time");
                 // Also converted from seconds to milliseconds: 30 becomes 30000.
                 response.timeOutValue = jsonObject.getLong("time_out_value") * 1000;
                 response.beRecommendedId = jsonObject.getString("be_recommended_id");
                 response.recommendingId = jsonObject.getString("recommending_id");
                 response.username = jsonObject.getString("username");
                 
                 // These lines map the literal text "null" to Java null, so a field whose value is
                 // that word is cleared as well.
                 response.imei = response.imei != null && response.imei.equals("null") ? null : response.imei;
                 response.appNo = response.appNo != null && response.appNo.equals("null") ? null : response.appNo;
                 response.uid = response.uid != null && response.uid.equals("null") ? null : response.uid;
                 response.recommendId = response.recommendId != null && response.recommendId.equals("null") ? null : response.recommendId;
                 response.regTime = response.regTime != null && response.regTime.equals("null") ? null : response.regTime;
                 response.beRecommendedId = response.beRecommendedId != null && response.beRecommendedId.equals("null") ? null : response.beRecommendedId;
                 response.recommendingId = response.recommendingId != null && response.recommendingId.equals("null") ? null : response.recommendingId;
                 response.username = response.username != null && response.username.equals("null") ? null : response.username;
                 
             } catch (JSONException e) {
                 Logger.error(TAG, "ERROR parsing json:" + jsonString, e);
             }
             Logger.info("UserAgent", "jsonString:" + jsonString);
             Logger.info("UserAgent", "response:" + response);
         }
         return response;
     }
	
	/**
	 * 注册用户
	 * @param context
	 * @param appInfo
	 * @return
	 */
	public static GeoInfo registerUser(Context context, AppInfo appInfo) {
        // Username, password and email are URL-encoded as GBK, while model and submit go in raw.
        // An unsupported charset throws UnsupportedEncodingException, an IOException that the
        // catch below handles, leaving the -999 defaults.
        String baseUrl = "http://api.example/app_v10/register.php";
        
        GeoInfo result = new GeoInfo();
        result.id = -999;
        result.name = "网络错误，请重试或检查网络连接";
        try {
            StringBuilder text = new StringBuilder();
            text.append(Protocol.USERNAME + "=").append(URLEncoder.encode(appInfo.appName, "gbk"));
            text.append("&" + Protocol.PASSWORD + "=").append(URLEncoder.encode(appInfo.packageName, "gbk"));
            text.append("&" + Protocol.EMAIL + "=").append(URLEncoder.encode(appInfo.title, "gbk"));
            text.append("&" + Protocol.MODEL + "=").append(Build.MODEL);
            text.append("&" + Protocol.SUBMIT + "=").append(appInfo.description);

            String responseString = HttpUtils.postData(context, baseUrl, text.toString(), false);
            if (responseString != null) {
                String[] rows = responseString.split(",");
                // Uses the same two-part reply rule as checkSubscription.
                if (rows != null && rows.length == 2) {
                    result.id = Integer.parseInt(rows[0]);
                    result.name = rows[1];
                } else {
                    Logger.debug(TAG, "not valid length of csv:" + responseString);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "network error", e);
        }
        return result;
    }

    /**
     * 绑定用户
     * @param context
     * @param appInfo
     * @return
     */
    public static GeoInfo bindUser(Context context, AppInfo appInfo) {
        // The four AppInfo fields are joined with commas and encrypted with DesCipher. The result
        // is URL-encoded with the platform default charset and sent as the single message
        // parameter.
        String baseUrl = "http://api.example/app_v10/binding_user.php";
        
        GeoInfo result = new GeoInfo();
        result.id = -999;
        result.name = "网络错误，请重试或检查网络连接";
        try {
            StringBuilder text = new StringBuilder();
            text.append(appInfo.appName).append(",");
            text.append(appInfo.packageName).append(",");
            text.append(appInfo.versionName).append(",");
            text.append(appInfo.downloadLink);
            String encoded = new DesCipher("YOUR_CIPHER_KEY").encrypt(text.toString());
            Logger.debug(context, "encrypted text:" + encoded);
            StringBuilder text2 = new StringBuilder();
            text2.append(Protocol.MESSAGE + "=").append(URLEncoder.encode(encoded));
            text2.append("&" + Protocol.SUBMIT + "=").append(appInfo.description);
            Logger.debug(context, "message to send:" + text2.toString());
            String responseString = HttpUtils.postData(context, baseUrl, text2.toString(), false);
            Logger.debug(context, "responseString:" + responseString);
            if (responseString != null) {
                String[] rows = responseString.split(",");
                // Uses the same two-part reply rule as checkSubscription.
                if (rows != null && rows.length == 2) {
                    result.id = Integer.parseInt(rows[0]);
                    result.name = rows[1];
                } else {
                    Logger.debug(TAG, "not valid length of csv:" + responseString);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "network error", e);
        }
        return result;
    }
        
    /**
     * commit writes synchronously. isVip later needs both the flag and a non-null username, so
     * saveVipStatus(context, true, null) still reads as not VIP.
     */
    public static void saveVipStatus(Context context, boolean isVip, String username) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(KEY_IS_VIP, isVip);
        editor.putString(KEY_VIP_USERNAME, username);
        editor.commit();
    }
	
    /**
     * Keys in the default SharedPreferences. Static initialization sets them before any method
     * runs, even though they are declared below the methods that use them.
     */
    private static final String KEY_CURRENT_VERSIONCODE = "KEY_CURRENT_VERSIONCODE";
    private static final String KEY_LAST_CLICK_AD_TIME = "KEY_LAST_CLICK_AD_TIME";
    private static final String KEY_IS_VIP = "KEY_IS_VIP";
    private static final String KEY_VIP_USERNAME = "KEY_VIP_USERNAME";

    /**
     * check app upgrade and save current version info
     * @param context
     * @param versionCode currentCode
     * @return true or false
     */
    public static boolean checkVersionUpgrade(Context context, int versionCode) {
        // Returns true when the stored code, 0 if none, is below versionCode, so a first run
        // counts as an upgrade. It then stores CommonUtil.getVersionCode(context) rather than the
        // argument. Example: stored 3 and argument 5 gives true, and the stored value becomes
        // whatever getVersionCode reports.
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);

        boolean result = false;
        if (preference.getInt(KEY_CURRENT_VERSIONCODE, 0) < versionCode) {
            result = true;
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt(KEY_CURRENT_VERSIONCODE, CommonUtil.getVersionCode(context));
            editor.commit();
        }
        return result;
    }
    
    public static String getVipUsername(Context context) {
        String username = null;
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isVip = preference.getBoolean(KEY_IS_VIP, false);
        if(isVip){
            username = preference.getString(KEY_VIP_USERNAME, null);
        }
        return username;
    }
    
    public static boolean isVip(Context context) {
        return getVipUsername(context) != null;
    }
    
    public static boolean shouldShowAd(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        boolean result = false;
        
        long lastClickTime = preference.getLong(KEY_LAST_CLICK_AD_TIME, 0);
        long now = new Date().getTime();
        // 1000 * 60 * 60 is one hour in milliseconds (3,600,000) and fits in int arithmetic. The
        // result is true when the last click is over an hour old, or when the clock now reads
        // earlier than the recorded time. With no click recorded, lastClickTime is 0, so the
        // result is true.
        if (lastClickTime + 1000 * 60 * 60 < now || now < lastClickTime) {
            result = true;
        }
        return result;
    }

    /**
     * Stores the current time, so shouldShowAd returns false for the next hour.
     */
    public static void recordAdClick(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(KEY_LAST_CLICK_AD_TIME, new Date().getTime());
        editor.commit();
    }
}
