package net.ixtano.geom;

/**
 * A second storage root (an SD card mounted beside the primary storage) that the file browser
 * can switch to.
 */
public class StorageConfig {

	private final String path;

	public StorageConfig(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
