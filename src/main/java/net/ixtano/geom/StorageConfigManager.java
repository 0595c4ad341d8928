package net.ixtano.geom;

import java.io.File;

/**
 * Finds the second storage root: a folder under one of the usual SD card mount names, inside the
 * primary storage or beside it. Gives null when there is none.
 */
public class StorageConfigManager {

	private static final String[] MOUNT_NAMES = { "_ExternalSD", "sd", "external_sd", "emmc", "sdcard-disk0" };

	private static StorageConfigManager instance;

	public static synchronized StorageConfigManager getInstance() {
		if (instance == null) {
			instance = new StorageConfigManager();
		}
		return instance;
	}

	public StorageConfig getConfig() {
		String root = FileUtils.getExternalStoragePath();
		if (root.length() == 0) {
			return null;
		}
		File primary = new File(root);
		for (File dir : new File[] { primary, primary.getParentFile() }) {
			if (dir == null) {
				continue;
			}
			for (String name : MOUNT_NAMES) {
				File f = new File(dir, name);
				if (f.isDirectory()) {
					return new StorageConfig(f.getPath());
				}
			}
		}
		return null;
	}
}
