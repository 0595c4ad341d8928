/*
 * Holds a finished command's exit code and captured output; isSuccess is true only for exit code
 * 0, and ShellProcess leaves the code null when the process never started or waiting was
 * interrupted.
 */
package net.ixtano.geom;

/** Shell execution command result */
public class ShellResult {
	final RootShell owner;
	public final Integer exitCode;
	public final String stdout;
	public final String stderr;

	ShellResult(RootShell owner, Integer exitCode) {
		this(owner, exitCode, null, null);
	}

	ShellResult(RootShell owner, Integer exitCode, String stdout, String stderr) {
		this.owner = owner;
		this.exitCode = exitCode;
		this.stdout = stdout;
		this.stderr = stderr;
	}

	public boolean isSuccess() {
		return (exitCode != null) && (exitCode == 0);
	}
}
