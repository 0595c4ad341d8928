package net.ixtano.privacy.data;

import java.io.Serializable;

/**
 * 通话记录.
 * 
 */
public class CallLogItem implements Serializable {
  /**
   * Serializable so it can be passed whole, for example in an Intent.
   */
  private static final long serialVersionUID = 1L;
  private String name;
  private String number;
  private long date;
  private int type;
  /**
   * Row id of the call log entry.
   */
  private int rowId;
  
  /**
   * 取得通话记录id.
   * @return int
   */
  public int getRowId() {
		return rowId;
	}
  
	/**
	 * 设置通话记录id.
	 * @param rowId int
	 */
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	
  /**
   * 取得日期.
   * @return long 日期
   */
  public long getDate() {
    return date;
  }
  /**
   * 设置日期.
   * @param date long 日期
   */
  public void setDate(long date) {
    this.date = date;
  }
  /**
   * 取得来电/去电号码.
   * @return String
   */
  public String getNumber() {
    return number;
  }
  
  /**
   * 设置来电/去电号码.
   * @param number String 号码
   */
  public void setNumber(String number) {
    this.number = number;
  }
  
  /**
   * 取得类型.
   * @return int
   */
  public int getType() {
    return type;
  }
  
  /**
   * 设置类型.
   * @param type int 类型
   */
  public void setType(int type) {
    this.type = type;
  }
  
  /**
   * 取得通话记录姓名.
   * @return String 联系人姓名
   */
  public String getName() {
    return name;
  }
  
  /**
   * 设置姓名.
   * @param name String 联系人姓名
   */
  public void setName(String name) {
    this.name = name;
  }
}
