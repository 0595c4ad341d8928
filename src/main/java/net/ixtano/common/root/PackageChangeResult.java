/*
 * Plain result holder with public fields and no logic of its own.
 */
package net.ixtano.common.root;

/**
 * Outcome of RootShell.setPackageEnabled.
 */
public class PackageChangeResult {
	public boolean enabled;
	public boolean restored;
	public String error;
	public CommandResult result;
}
