package net.ixtano.geom;

import net.ixtano.common.app.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

/** Starts up a shell process to execute commands. */
public class ShellProcess {
  private String shellCommand = "sh";

  final RootShell owner;

  public ShellProcess(RootShell owner, String command) {
    this.owner = owner;
    shellCommand = command;
  }

  private String readStream(InputStream is) {
    DataInputStream dis = new DataInputStream(is);
    StringBuffer ret = null;
    try {
      if (dis.available() > 0) {
        ret = new StringBuffer(dis.readLine());
        while (dis.available() > 0) {
          ret.append("\n").append(dis.readLine());
        }
      }
      dis.close();
    } catch (Exception ex) {
      Logger.debug("root", ex.getMessage());
    }
    return (ret != null) ? ret.toString() : null;
  }

  /** Execute command and return Process in which the command runs, or null on failure. */
  public java.lang.Process exec2(String cmd) {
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
    java.lang.Process process = exec2(cmd);
    Integer retCode = null;
    String stdout = null;
    String stderr = null;

    if (process != null) {
      try {
        retCode = process.waitFor();
        stdout = readStream(process.getInputStream());
        stderr = readStream(process.getErrorStream());
      } catch (InterruptedException e) {
        Logger.debug("root", "runWaitFor " + e.toString());
      } catch (NullPointerException e) {
        Logger.debug("root", "runWaitFor " + e.toString());
      }
    }

    return new ShellResult(owner, retCode, stdout, stderr);
  }
}
