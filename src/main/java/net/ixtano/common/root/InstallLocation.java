package net.ixtano.common.root;

/**
 * Where pm install puts a package: the SD card (-s) or the internal storage (-f).
 */
public enum InstallLocation {
	INTERNAL, SDCARD
}
