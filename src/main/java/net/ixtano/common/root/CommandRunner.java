package net.ixtano.common.root;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.text.MessageFormat;

import net.ixtano.common.app.Logger;

/**
 * 执行shell命令
 */
public class CommandRunner {

	// 执行命令前把/system/lib加入LD_LIBRARY_PATH
	public static final String COMMAND_TEMPLATE = "LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib\" exec {0} \n";
	private String shellBinary = "sh";
	final RootEnvironment environment;

	public CommandRunner(RootEnvironment environment, String shellBinary) {
		this.environment = environment;
		this.shellBinary = shellBinary;
	}

	private String readStream(InputStream in) {
		DataInputStream dis = new DataInputStream(in);
		StringBuffer buffer = null;
		try {
			// Read until the child closes its output.
			String line = dis.readLine();
			if (line != null) {
				buffer = new StringBuffer(line);
				while ((line = dis.readLine()) != null) {
					buffer.append("\n").append(line);
				}
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = null;
		if (buffer != null) {
			result = buffer.toString();
		}
		return result;
	}

	public Process spawnShell(String cmd) {
		return spawnFormatted(COMMAND_TEMPLATE, cmd);
	}

	public Process spawnFormatted(String template, String command) {
		Process proc = null;
		String cmd = MessageFormat.format(template, command);
		try {
			proc = Runtime.getRuntime().exec(shellBinary);
			DataOutputStream out = new DataOutputStream(
					proc.getOutputStream());
			out.writeBytes(cmd);
			out.flush();
		} catch (Exception e) {
			Logger.debug(RootEnvironment.ROOT_TAG,
					"Exception while trying to run: '" + cmd + "' "
							+ e.getMessage());
			proc = null;
		}
		return proc;
	}

	/**
	 * @param template
	 *            命令模板
	 * @param command
	 *            填入模板的命令
	 * @return
	 */
	public Process spawnWithArgs(String template, String command) {
		return spawnFormatted(template, command);
	}

	/**
	 * @param command
	 *            要执行的命令
	 * @return CommandResult
	 */
	public CommandResult runCommand(String command) {
		Logger.debug(RootEnvironment.ROOT_TAG, "...execing...as " + shellBinary
				+ " " + command);
		return runAndWait("", command);
	}

	public CommandResult runAndWait(String template, String cmd) {
		Process process;
		if (TextUtils.isEmpty(template)) {
			process = spawnShell(cmd);
		} else {
			process = spawnWithArgs(template, cmd);
		}
		Integer exitCode = null;
		String stdout = null;
		String stderr = null;
		if (process != null) {
			try {
				// Drain stdout and stderr while the child runs, so output larger than a pipe cannot block it.
				final Process running = process;
				final String[] errOutput = new String[1];
				Thread errReader = new Thread() {
					public void run() {
						errOutput[0] = readStream(running.getErrorStream());
					}
				};
				errReader.start();
				stdout = readStream(process.getInputStream());
				errReader.join();
				stderr = errOutput[0];
				exitCode = process.waitFor();
				Logger.debug(RootEnvironment.ROOT_TAG, "runWaitFor stdout:"
						+ stdout);
				Logger.debug(RootEnvironment.ROOT_TAG, "runWaitFor stderr:"
						+ stderr);
			} catch (InterruptedException e) {
				Logger.debug(RootEnvironment.ROOT_TAG, "runWaitFor "
						+ e.toString());
			} catch (NullPointerException e) {
				Logger.debug(RootEnvironment.ROOT_TAG, "runWaitFor "
						+ e.toString());
			}
		}
		return new CommandResult(environment, exitCode, stdout, stderr);
	}
}
