package net.ixtano.common.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HttpUtils {

	public static final int READ_TIMEOUT = 20000;
	public static final int CONNECT_TIMEOUT = 5000;
	private static final String TAG = "HttpTools";

	/**
	 * Posts the data encoded as GBK, gzipped when asked and not behind a
	 * mobile proxy.
	 * 
	 * @return the GBK response body on HTTP 200, null otherwise
	 */
	public static String postData(Context context, String url, String data, boolean needGzip)
			throws IOException {
		// build connection
		HttpURLConnection connection = openConnection(context, url);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		byte[] raw = data.getBytes("gbk");
		Logger.debug(TAG, "sending to " + url + " with data " + data);
		if (needGzip && !isProxiedMobile(context)) {
			connection.setRequestProperty("Content-Encoding", "gzip");
			OutputStream output = connection.getOutputStream();
			GZIPOutputStream gzipData = new GZIPOutputStream(output);
			gzipData.write(raw);
			gzipData.flush();
			gzipData.finish();
		} else {
			OutputStream output = connection.getOutputStream();
			output.write(raw);
			output.flush();
			output.close();
		}
		connection.connect();
		int status = connection.getResponseCode();
		String responseText = null;
		if (status == HttpURLConnection.HTTP_OK) {
			byte[] tmp = HttpUtils.readStream(connection.getInputStream());
			responseText = new String(tmp, "gbk");
			Logger.debug(TAG, "success response:" + responseText);
		} else {
			Logger.debug(TAG, "status code error:" + status);
		}
		connection.disconnect();
		return responseText;
	}

	public static String encryptParam(String data)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		DesCipher cipher = new DesCipher("PLACEHOLDER_KEY");
		return URLEncoder.encode(cipher.encrypt(data));
	}

	public static HttpURLConnection openConnection(Context context, String url)
			throws IOException {
		HttpURLConnection connection = null;
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		return connection;
	}

	/**
	 * Make sure that there is a network connection
	 * 
	 * @param context
	 *            for getting an instance of the ConnectivityManager service
	 * @return true if there is a network connection, false otherwise
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager
				.getActiveNetworkInfo() : null;
		if (activeNetworkInfo != null)
			isAvailable = activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
		return isAvailable;
	}

	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) > 0)
			os.write(buffer, 0, len);
		os.close();
		is.close();
		return os.toByteArray();
	}

	public static boolean isProxiedMobile(Context context) {
		String proxy = android.net.Proxy.getDefaultHost();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && proxy != null
				&& info.getState() == NetworkInfo.State.CONNECTED
				&& info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * Check if there is any connectivity to a Wifi network
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Check if there is any connectivity to a mobile network
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileConnected(Context context) {
		NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}

}
