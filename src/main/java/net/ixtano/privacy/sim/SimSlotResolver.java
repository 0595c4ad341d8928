/*
 * Guesses which SIM slot an incoming message or intent belongs to from vendor-specific intent
 * extras. detectSimSlotFromSms reduces the extras to a phone type string, falling back to the
 * device phone type found through reflection, then maps CDMA to SIM1 and everything else to SIM2.
 * detectSimSlotFromExtras checks slot-index extras in a fixed order and otherwise defaults to
 * SIM1.
 */
package net.ixtano.privacy.sim;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.reflect.ReflectUtils;

public class SimSlotResolver {

  private static final String TAG = "SlotTypeHelper";

  /**
   * Get the phone type of the default telephony manager.
   * 
   * @return "CDMA" for a CDMA phone, otherwise "GSM"
   */
  public static String getPhoneTypeName() {
    // 需要通过反射来执行
    String return_val = "GSM";
    // ReflectUtils.invokeStatic returns null when the class or the getDefault method cannot be
    // reached, which keeps the GSM default.
    Object defaultManager = ReflectUtils.invokeStatic("android.telephony.TelephonyManager", "getDefault");
    if (defaultManager != null) {
      TelephonyManager manager = (TelephonyManager) defaultManager;
      int ptype = manager.getPhoneType();
      Logger.info(TAG, "getPhoneType:" + ptype);

      // Only PHONE_TYPE_CDMA gives CDMA; any other type reports GSM.
      if (ptype == TelephonyManager.PHONE_TYPE_CDMA) {
        return_val = "CDMA";
      } else {
        return_val = "GSM";
      }
    }
    return return_val;
  }

  /**
   * Detect the slot of an incoming sms from the extras of its intent.
   * 
   * @return SIM1 for a CDMA message, otherwise SIM2
   */
  public static SimSlot detectSimSlotFromSms(Context context, Intent intent) {
    String PHONE_KEY_INT = "phone";
    String PHONE_KEY_STRING = "from";

    // 通过来源号码判断
    String from = intent.getStringExtra(PHONE_KEY_STRING);
    // Every int extra defaults to -1, so an absent key never matches the 0, 1 or 2 tested below.
    int phone = intent.getIntExtra(PHONE_KEY_INT, -1);
    int subId = intent.getIntExtra("sub_id", -1);

    int deliveredBy = intent.getIntExtra("deliveredBy", -1);
    int subscription = intent.getIntExtra("subscription", -1);

    int phoneIdKey = intent.getIntExtra("phoneIdKey", -1);

    int mode = intent.getIntExtra("mode", -1);

    int phoneTypeExtra = intent.getIntExtra("phone_type", -1);

    int simId = intent.getIntExtra("simId", -1);

    String format = intent.getStringExtra("format");

    Logger.info(TAG,
        "from:" + from + "  phone:" + phone + "  deliveredBy:"
            + deliveredBy + " sub_id:" + subId
            + " subscription:" + subscription
            + "  phoneIdKey:" + phoneIdKey + "  mode:" + mode + "  phone_type:"
            + phoneTypeExtra + "  simId:" + simId + "  format:" + format);

    // 到底是CDMA 还是 GSM
    String phoneType = null;
    // 主要是通过此方式判断
    if (from == null) {
      // 根据当前手机的设备类型来判断
      phoneType = getPhoneTypeName();
    } else {
      // An empty from leaves the type null, which ends as SIM2 unless a later marker forces CDMA.
      if (TextUtils.isEmpty(from)) {
        phoneType = null;
      } else {

        // A non-empty from is taken as the type itself; only the exact string CDMA leads to SIM1.
        phoneType = from;
      }
    }

    // Each marker below can only switch the type to CDMA, so one match is enough; for example,
    // simId 0 with from GSM gives CDMA.
    if (phone == 0) {
      phoneType = "CDMA";
    }
    if (deliveredBy == 2) {
      phoneType = "CDMA";
    }

    if (subscription == 0) {
      phoneType = "CDMA";
    }
    if (phoneIdKey == 1) {
      phoneType = "CDMA";
    }
    if (mode == 1) {
      phoneType = "CDMA";
    }
    if (phoneTypeExtra == 2) {
      phoneType = "CDMA";
    }
    if (simId == 0) {
      phoneType = "CDMA";
    }
    // format is checked last and overrides all earlier markers in both directions: phone 0 with
    // format 3gpp ends as GSM, hence SIM2.
    if (format != null && format.length() != 0) {
      if (format.equals("3gpp2")) {
        phoneType = "CDMA";
      }
      if (format.equals("3gpp")) {
        phoneType = "GSM";
      }
    }

    SimSlot slotType = null;
    if ("CDMA".equals(phoneType)) {
      slotType = SimSlot.SIM1;// 0
    } else {
      slotType = SimSlot.SIM2;// 1
    }
    Logger.info(TAG, "Slot type from msg:" + slotType.name());

    return slotType;
  }

  /**
   * Checks simId, then phoneIndex, then subscription. The first extra equal to 0 or 1 decides,
   * with 0 giving SIM1 and 1 giving SIM2, while values of 2 or more fall through to the next key.
   */
  public static SimSlot detectSimSlotFromExtras(Context context, Intent intent) {
    int simid = intent.getIntExtra("simId", -1);
    Logger.info(TAG, "simid:" + simid);
    if (simid >= 0) {

      Logger.info(TAG, "dual card  phone:");
      if (simid == 1) {
        Logger.info(TAG, "card 2 phone:");
        return SimSlot.SIM2;
      } else if (simid == 0) {
        Logger.info(TAG, "card 1 phone:");
        return SimSlot.SIM1;
      } 
    }

    int slot = intent.getIntExtra("phoneIndex", -1);
    Logger.info(TAG, "phoneIndex:" + slot);
    if (slot >= 0) {

      Logger.info(TAG, "dual card  phone:");
      if (slot == 1) {
        Logger.info(TAG, "card 2 phone:");
        return SimSlot.SIM2;
      } else if (slot == 0) {
        Logger.info(TAG, "card 1 phone:");
        return SimSlot.SIM1;
      } 
    }

    int subscription = intent.getIntExtra("subscription", -1);
    Logger.info(TAG, "subscription:" + subscription);
    if (subscription >= 0) {
      if (subscription == 1) {
        Logger.info(TAG, "card 2 phone!");
        return SimSlot.SIM2;
      } else if (subscription == 0) {
        Logger.info(TAG, "card 1 phone!");
        return SimSlot.SIM1;
      } 
    }
    // Every path from here returns SIM1: the dual-service case, the single-card case, and any
    // leftover non-matching value such as simId 3.
    if (slot == -1 && subscription == -1 && simid == -1) {
      // 两个服务入口一起判断
      Object phone2Service = context.getSystemService("phone2");
      Object phone1Service = context.getSystemService("phone1");
      if (phone1Service != null || phone2Service != null) {
        Logger.info(TAG, "dual  card1   phone!");
        return SimSlot.SIM1;
      } else {
        Logger.info(TAG, "single card phone!");
        return SimSlot.SIM1;
      }

    } else {
      return SimSlot.SIM1;
    }
  }
}
