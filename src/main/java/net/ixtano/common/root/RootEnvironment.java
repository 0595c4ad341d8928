package net.ixtano.common.root;

import net.ixtano.common.app.Logger;

public class RootEnvironment {
	public static final String ROOT_TAG = "root";
	private static Boolean cachedRootAccess;
	public CommandRunner shShell = new CommandRunner(this, "sh");
	public CommandRunner suShell = new CommandRunner(this, "su");

	/**
	 * @return true if super-user commands can be run
	 */
	public boolean canSu() {
		return canSuRefresh(false);
	}

	/**
	 * Tries to run an "id" command as root. Sets access accordingly, and returns
	 * true if available.
	 * 
	 * @return a boolean indicating if su is available
	 */
	public boolean canSuRefresh(boolean refresh) {
		if (cachedRootAccess == null || (refresh && !cachedRootAccess)) {
			CommandResult result = suShell.runCommand("id");
			// return a string describing the result, to help diagnose
			StringBuilder all = new StringBuilder();
			if (result.stdout != null) {
				all.append(result.stdout).append(" ; ");
			}
			if (result.stderr != null) {
				all.append(result.stderr);
			}
			Logger.debug(RootEnvironment.ROOT_TAG, "canSU() su["
					+ result.exitCode + "]: " + all);
			cachedRootAccess = result.isSuccess();
		}
		return cachedRootAccess.booleanValue();
	}

	/**
	 * @return sh if no SU access, su otherwise
	 */
	public CommandRunner getShell() {
		return canSu() ? suShell : shShell;
	}
}
