package net.ixtano.common.cloud;

/**
 * Mutable holder for a named place with an id, address, longitude, latitude and altitude.
 */
public class GeoInfo{
	public int id;
	public double longitude;
	public double latitude;
	public double altitude;
	public String name;
	public String address;
	
}
