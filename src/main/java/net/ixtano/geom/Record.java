/*
 * Carries six string fields describing an entry (name, date, code, path, hash and an optional
 * extra) with getters and setters and no validation.
 */
package net.ixtano.geom;

public class Record {
	private String name;
	private String date;
	private String code;
	private String path;
	private String hash;
	private String extra;
	
	/**
	 * Leaves every field null.
	 */
	public Record() {
	}
	
	/**
	 * Arguments run name, path, hash, date, code, not field order; extra stays null.
	 */
	public Record(String name, String path, String hash, String date,
			String code) {
		super();
		this.name = name;
		this.path = path;
		this.hash = hash;
		this.date = date;
		this.code = code;
	}

	/**
	 * Same argument order as the five-argument constructor, with extra appended last.
	 */
	public Record(String name, String path, String hash, String date,
			String code, String extra) {
		super();
		this.name = name;
		this.path = path;
		this.hash = hash;
		this.date = date;
		this.code = code;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
