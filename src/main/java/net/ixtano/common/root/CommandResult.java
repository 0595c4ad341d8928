package net.ixtano.common.root;

public class CommandResult {
	final RootEnvironment environment;
	public final Integer exitCode;
	public final String stdout;
	public final String stderr;

	CommandResult(RootEnvironment environment, Integer exitCode) {
		this(environment, exitCode, null, null);
	}

	CommandResult(RootEnvironment environment, Integer exitCode, String stdout,
			String stderr) {
		this.environment = environment;
		this.exitCode = exitCode;
		this.stdout = stdout;
		this.stderr = stderr;
	}

	/**
	 * @return true if the exit code is 0, false otherwise
	 */
	public boolean isSuccess() {
		if (exitCode != null && exitCode == 0) {
			return true;
		} else {
			return false;
		}
	}
}
