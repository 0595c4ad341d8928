/*
 * Holds referral data. CloudApi.parseRecommendInfo fills it from server JSON, and parse reads back
 * the semicolon-joined text that toString writes.
 */
package net.ixtano.common.cloud;

import android.text.TextUtils;

import net.ixtano.common.app.Logger;

/**
 * 推广信息对象,用于存储推广人和被推广人
 *
 */
public class RecommendInfo {
	
	private static final String SEPARATOR = ";";
	public String imei;
	public String appNo;
	public long duration;
	public boolean timeout;
	public String uid;
	public String recommendId;
	public String regTime;
	public long timeOutValue;
	public String beRecommendedId;
	public String recommendingId;
	public String username;
	
	public static RecommendInfo parse (String encoded) {
		RecommendInfo record = null;
		if (TextUtils.isEmpty(encoded)) {
			Logger.info(RecommendInfo.class.getName(),"string is empty");
		} else {
			// A limit of -1 keeps trailing empty fields, so empty values still count toward the
			// required 11.
			String[] arrayResult = encoded.split(SEPARATOR, -1);
			if (arrayResult.length != 11) {
				//无效数据
				Logger.info(RecommendInfo.class.getName(),"string length is " + arrayResult.length);
			} else {
					record = new RecommendInfo();
					record.imei = arrayResult[0];
					record.recommendId = arrayResult[1];
					record.uid = arrayResult[2];
					// A non-numeric value throws NumberFormatException out of parse. For timeout,
					// only "true", in any letter case, gives true.
					record.duration = Long.parseLong(arrayResult[3]);
					record.timeout = Boolean.parseBoolean(arrayResult[4]);
					record.appNo = arrayResult[5];
					record.regTime = arrayResult[6];
					record.timeOutValue = Long.parseLong(arrayResult[7]);
					record.beRecommendedId = arrayResult[8];
					record.username = arrayResult[9];
					record.recommendingId = arrayResult[10];
			}
		}

		return record;
	}

	private String nonNull(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}
	/**
	 * 保持长度一致，便于解析
	 * 
	 * @return String
	 */
	public String toString() {
		
		// Nulls are written as empty text, so after a round trip through parse they come back as
		// "" rather than null. The field order here matches the indexes parse reads.
		return nonNull(imei) + SEPARATOR + nonNull(recommendId) + SEPARATOR +
			nonNull(uid) + SEPARATOR + duration + SEPARATOR + timeout + SEPARATOR + nonNull(appNo)
			+ SEPARATOR + nonNull(regTime) + SEPARATOR + timeOutValue + SEPARATOR + nonNull(beRecommendedId) 
			+ SEPARATOR + nonNull(username) + SEPARATOR + nonNull(recommendingId);
	}

	
}
