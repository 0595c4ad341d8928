/*
 * Holds one point with a numeric id, a label and description, and latitude, longitude and altitude
 * as doubles, exposed through plain getters and setters.
 */
package net.ixtano.geom;

public class DataPoint {
	private int id;
	private String label;
	private String description;
	private double latitude;
	private double longitude;
	private double altitude;
	
	/**
	 * Leaves id and the coordinates at zero and both strings null until the setters run.
	 */
	public DataPoint() {
	}
	
	/**
	 * Takes the coordinates before label and description, unlike the field order, so callers must
	 * pass arguments in this order.
	 */
	public DataPoint(int id, double latitude, double longitude,
			double altitude, String label, String description) {
		super();
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.label = label;
		this.description = description;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getAltitude() {
		return altitude;
	}
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
