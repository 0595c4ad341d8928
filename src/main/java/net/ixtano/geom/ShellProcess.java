package net.ixtano.geom;

import net.ixtano.common.app.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

/** Starts up a shell process to execute commands. */
public class ShellProcess {
  private String shellCommand = "sh";

  final RootShell owner;

  public ShellProcess(RootShell owner, String shellCommand) {
    this.owner = owner;
    this.shellCommand = shellCommand;
  }

  private String readStream(InputStream is) {
    DataInputStream dis = new DataInputStream(is);
    StringBuffer ret = null;
    try {
      // Read until the child closes its output.
      String line = dis.readLine();
      if (line != null) {
        ret = new StringBuffer(line);
        while ((line = dis.readLine()) != null) {
          ret.append("\n").append(line);
        }
      }
      dis.close();
    } catch (Exception ex) {
      Logger.debug("root", ex.getMessage());
    }
    return (ret != null) ? ret.toString() : null;
  }

  /** Execute command and return Process in which the command runs, or null on failure. */
  public java.lang.Process exec(String cmd) {
    java.lang.Process process = null;
    try {
      process = Runtime.getRuntime().exec(shellCommand);

      DataOutputStream cmdline = new DataOutputStream(process.getOutputStream());
      cmdline.writeBytes("exec " + cmd + "\n");
      cmdline.flush();
    } catch (Exception ex) {
      Logger.debug("root", "Exception while trying to run: '" + cmd + "' " + ex.getMessage());
      process = null;
    }
    return process;
  }

  /** Run a command; read the results. */
  public ShellResult execute(String cmd) {
    java.lang.Process process = exec(cmd);
    Integer retCode = null;
    String stdout = null;
    String stderr = null;

    if (process != null) {
      try {
        // Drain stdout and stderr while the child runs, so output larger than a pipe cannot block it.
        final java.lang.Process running = process;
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
        retCode = process.waitFor();
      } catch (InterruptedException e) {
        Logger.debug("root", "runWaitFor " + e.toString());
      } catch (NullPointerException e) {
        Logger.debug("root", "runWaitFor " + e.toString());
      }
    }

    return new ShellResult(owner, retCode, stdout, stderr);
  }
}
