package net.ixtano.common.cloud;

/**
 * Mutable holder for an app offer's name, package, version name, download link, description and
 * title; the five-argument constructor leaves title null.
 */
public class AppInfo {

	public String appName;
	public String packageName;
	public String versionName;
	public String downloadLink;
	public String description;
	public String title;
	
	public AppInfo(){
		
	}
	
	public AppInfo(String appName, String packageName,
			String versionName, String downloadLink, String description) {
		super();
		this.appName = appName;
		this.packageName = packageName;
		this.versionName = versionName;
		this.downloadLink = downloadLink;
		this.description = description;
	}

	
}
