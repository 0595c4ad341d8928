/*
 * Carries one call's columns between cursor rows and ContentValues for CallLogDao: date, duration,
 * name, new flag, number, number label, number type, type and row id. The name field holds
 * whatever its source column holds. In the private table that column contains the contact id
 * written by insertPrivacyCall.
 */
package net.ixtano.privacy.data;

public class CallRecord {
	private long date;
	/** 通话时长(单位:秒) */
	private int duration;
	private String name;
	/**
	 * Mirrors the NEW column and is accessed through getNew and setNew.
	 */
	private int isNew;
	private String number;
	private String numberLabel;
	private int type;
	private int numberType;
	/**
	 * The _id of the row the record was read from, in whichever table was queried; updateCallName
	 * matches the private row on it.
	 */
	private int id;
	/**
	 * Private contact id of the number.
	 */
	private int person;
	
	public int getPerson() {
		return person;
	}
	public void setPerson(int person) {
		this.person = person;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getNumber() {
		return number;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getDate() {
		return date;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setNumberLabel(String numberLabel) {
		this.numberLabel = numberLabel;
	}
	public int getDuration() {
		return duration;
	}
	public void setNew(int isNew) {
		this.isNew = isNew;
	}
	public int getType() {
		return type;
	}
	public void setNumberType(int numberType) {
		this.numberType = numberType;
	}
	public int getNew() {
		return isNew;
	}
	public String getName() {
		return name;
	}
	public int getNumberType() {
		return numberType;
	}
	public String getNumberLabel() {
		return numberLabel;
	}
	
}
