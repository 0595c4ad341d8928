/*
 * Moves call records between the system call log (CallLog.Calls) and a private call table behind
 * PrivacyCallProvider, turning rows into CallRecord objects. ContactResolver supplies names and
 * ids for numbers. Private inserts store the contact id in the name column, and copies back to the
 * system log put a looked-up name in CACHED_NAME. Reads return the highest _id first. The two
 * four-argument queries share one filtering scheme: a substring match on the dash-stripped number,
 * an optional type, an option to keep only the first row, and an option to keep one row per
 * number.
 */
package net.ixtano.privacy.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixtano.privacy.provider.PrivacyCallProvider;

/**
 * 通话记录的数据访问对象,负责执行通话记录的增删改查(CRUD).
 * 
 */
public class CallLogDao {
  private Context context;
  /**
   * Looks up contact names and ids by number for both insert paths.
   */
  private ContactResolver resolver;

  public CallLogDao(final Context context) {
    this.context = context;
    resolver = new ContactResolver(context);
  }
  /**
   * Copies the record into the system call log columns and returns the new row's uri. The name is
   * the private contact's name, since a private row keeps the contact id in its name column.
   */
  public Uri insertCallLog(final CallRecord rdata) {
    final ContentValues cv = new ContentValues();
    cv.put(android.provider.CallLog.Calls.DATE,
        rdata.getDate());
    cv.put(
        android.provider.CallLog.Calls.DURATION,
        rdata.getDuration());
    cv.put(android.provider.CallLog.Calls.CACHED_NAME,
        resolver.getContactName(rdata.getNumber()));
    cv.put(
        android.provider.CallLog.Calls.NEW, rdata.getNew());
    cv.put(
        android.provider.CallLog.Calls.NUMBER,
        rdata.getNumber());
    cv.put(
        android.provider.CallLog.Calls.CACHED_NUMBER_LABEL,
        rdata.getNumberLabel());
    cv.put(
        android.provider.CallLog.Calls.CACHED_NUMBER_TYPE,
        rdata.getNumberType());
    cv.put(android.provider.CallLog.Calls.TYPE,
        rdata.getType());

    return context.getContentResolver().insert(
        android.provider.CallLog.Calls.CONTENT_URI, cv);
  }

  /**
   * Deletes from the system call log, not the private table; whereArgs fill the ? placeholders in
   * whereClause.
   */
  public int deleteCalls(final String whereClause, final String[] whereArgs) {
    return context.getContentResolver().delete(
        android.provider.CallLog.Calls.CONTENT_URI, whereClause, whereArgs);
  }

  /**
   * Reads the private table, highest _id first, copying every column into a new CallRecord. A null
   * or empty cursor yields an empty list, and the method never returns null.
   */
  public List queryCalls(final String whereClause, final String[] whereArgs) {
    List list = new ArrayList();
    final Cursor cursor =
        context.getContentResolver().query(
            PrivacyCallProvider.CONTENT_URI, null,
            whereClause, whereArgs, "_id DESC");
    CallRecord crdata = null;
    if (cursor != null && cursor.getCount() > 0) {
      while (cursor.moveToNext()) {
        crdata = new CallRecord();
        crdata
            .setId(cursor.getInt(cursor
                .getColumnIndexOrThrow("_id")));
          crdata.setDate(cursor.getLong(cursor
            .getColumnIndexOrThrow("date")));
        crdata.setDuration(cursor.getInt(cursor
            .getColumnIndexOrThrow("duration")));
        crdata.setName(cursor.getString(cursor
            .getColumnIndexOrThrow("name")));
        crdata.setNew(cursor.getInt(cursor
            .getColumnIndexOrThrow("new")));
        crdata.setNumber(cursor.getString(cursor
            .getColumnIndexOrThrow("number")));
        crdata.setNumberLabel(cursor.getString(cursor
            .getColumnIndexOrThrow("numberlabel")));
        crdata.setNumberType(cursor.getInt(cursor
            .getColumnIndexOrThrow("numbertype")));
        crdata.setType(cursor.getInt(cursor
            .getColumnIndexOrThrow("type")));
        list.add(crdata);
      }
    }
    if (cursor != null) {
      cursor.close();
    }
    return list;
  }

  /**
   * Deletes private rows, then notifies observers of PrivacyCallProvider.CONTENT_URI even when no
   * row was removed, so lists watching that uri refresh either way.
   */
  public int deleteAndNotify(String whereClause, String[] whereArgs) {
    int rc =
        context.getContentResolver().delete(PrivacyCallProvider.CONTENT_URI,
            whereClause, whereArgs);
    context.getContentResolver().notifyChange(PrivacyCallProvider.CONTENT_URI, null);
    return rc;
  }

  /**
   * Returns null when the insert throws SQLException, which is swallowed; otherwise it returns the
   * provider's uri for the new row.
   */
  public Uri insertPrivacyCall(final CallRecord rdata) {
    Uri uri = null;
    final String number = rdata.getNumber();
    // The contact id is looked up before the insert and stored as an int in the name column, so
    // private rows carry a number there rather than a display name.
    int contactId = resolver.getContactId(number);
    try {
      ContentValues cv = new ContentValues();
      cv.put("date", rdata.getDate());
      cv.put("duration", rdata.getDuration());
      cv.put("name", contactId);
      cv.put("new", rdata.getNew());
      cv.put("number", rdata.getNumber());
      cv.put("numberlabel", rdata
          .getNumberLabel());
      cv.put("numbertype", rdata
          .getNumberType());
      cv.put("type", rdata.getType());
      uri = context.getContentResolver().insert(PrivacyCallProvider.CONTENT_URI, cv);
    } catch (SQLException e) {
    }
    return uri;
  }

  /**
   * Reads the system call log, highest _id first. A non-empty type is appended as a literal
   * type=N, joined with "and" when a number filter is present. With ignoreType only the first row
   * is kept. With ignoreNumberRepeat only the first row per number is kept, which is the one with
   * the highest _id.
   */
  public List queryCallsByNumber(final String type, final String number,
		  boolean ignoreNumberRepeat, boolean ignoreType) {
    final List list = new ArrayList();
    Set compareNumber = new HashSet();
    String whereClause = "";
    String[] selectionArgs = null;
    if (!TextUtils.isEmpty(number)) {
      whereClause =
          whereClause + " replace(number,'-','') like ?";
      // The wildcards make this a substring match against the stored number with dashes removed.
      // For example, "1380" matches a stored "138-0012", because replace gives "1380012".
      selectionArgs = new String[] {"%" + number + "%"};
    }
    // Number "555" with type "3" gives " replace(number,'-','') like ? and type=3"; type "3" alone
    // gives "type=3".
    final String selection =
        TextUtils.isEmpty(type) ? whereClause : new StringBuilder(String
            .valueOf(whereClause)).append(whereClause.length() > 0 ? " and type=" : "type=").append(type)
            .toString();
    final Cursor cursor =
        context.getContentResolver().query(
            CallLog.Calls.CONTENT_URI,
            null,
            selection, selectionArgs, "_id DESC");

    if (cursor != null && cursor.getCount() > 0) {
      while (cursor.moveToNext()) {
        // isFirst is false from the second row on, so with ignoreType the loop reads only one row.
        if (ignoreType && !cursor.isFirst()) {
          break;
        }
        final CallRecord crdata = new CallRecord();
        crdata.setId(cursor.getInt(cursor
            .getColumnIndexOrThrow(CallLog.Calls._ID)));
        crdata.setDate(cursor.getLong(cursor
            .getColumnIndexOrThrow(CallLog.Calls.DATE)));
        crdata.setDuration(cursor.getInt(cursor
            .getColumnIndexOrThrow(CallLog.Calls.DURATION)));
        crdata.setName(cursor.getString(cursor
            .getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME)));
        crdata.setNew(cursor.getInt(cursor
            .getColumnIndexOrThrow(CallLog.Calls.NEW)));
        crdata.setNumber(cursor.getString(cursor
            .getColumnIndexOrThrow(CallLog.Calls.NUMBER)));
        crdata
            .setNumberLabel(cursor.getString(cursor
                .getColumnIndexOrThrow(CallLog.Calls.CACHED_NUMBER_LABEL)));
        crdata
            .setNumberType(cursor.getInt(cursor
                .getColumnIndexOrThrow(CallLog.Calls.CACHED_NUMBER_TYPE)));
        crdata.setType(cursor.getInt(cursor
            .getColumnIndexOrThrow(CallLog.Calls.TYPE)));
        // Set.add returns false for a number already seen, so later rows with the same number and
        // a lower _id are dropped.
        if (ignoreNumberRepeat) {
          if (compareNumber.add(crdata.getNumber())) {
            list.add(crdata);
          }
        } else {
          list.add(crdata);
        }
      }
      cursor.close();
    }

    return list;
  }

  /**
   * Reads the private table like queryCallsByNumber reads the system log. An empty number or type
   * drops that filter.
   */
  public List queryCalls(final String type, final String number,
      boolean ignoreNumberRepeat, boolean ignoreType) {
    final List args = new ArrayList();
    String where = "";
    if (!TextUtils.isEmpty(number)) {
      where = "replace(number,'-','') like ?";
      args.add("%" + number + "%");
    }
    // Unlike the system-log query, the type is bound as an argument. Number "555" with type "3"
    // gives "replace(number,'-','') like ? and type=?" with the args "%555%" and "3".
    if (!TextUtils.isEmpty(type)) {
      where = (where.length() > 0 ? where + " and " : "") + "type=?";
      args.add(type);
    }
    final List list = new ArrayList();
    final Set compareNumber = new HashSet();
    final List calls = queryCalls(where, (String[]) args.toArray(new String[args.size()]));
    // The i > 0 test stops the loop after index 0 when ignoreType is set, so at most one record
    // comes back. Both options apply only after every matching row has been read into calls.
    for (int i = 0; i < calls.size() && !(ignoreType && i > 0); i++) {
      final CallRecord crdata = (CallRecord) calls.get(i);
      if (!ignoreNumberRepeat || compareNumber.add(crdata.getNumber())) {
        list.add(crdata);
      }
    }
    return list;
  }

  /**
   * Writes only the name column of the private row whose _id equals the record's id, which is
   * bound as an argument. Returns the number of rows updated, or 0 when SQLException is caught and
   * printed.
   */
  public int updateCallName(final CallRecord rdata) {
    int rc = 0;

    final int callId = rdata.getId();
    try {
      ContentValues cv = new ContentValues();
      cv.put("name", rdata.getName());
      String whereClause = "_id=?";
      String[] whereArgs = { String.valueOf(callId) };
      rc =
          context.getContentResolver().update(
              PrivacyCallProvider.CONTENT_URI, cv, whereClause,
              whereArgs);
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return rc;
  }
}
