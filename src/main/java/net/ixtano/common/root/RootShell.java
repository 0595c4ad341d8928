package net.ixtano.common.root;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.MessageFormat;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.Logger;

public class RootShell {
	public static final String SYSTEM_DIR = "/system";
	public static final String DATA_DIR = "/data";
	private static RootShell instance = null;
	public static final String MODE_READ_ONLY = "ro";
	public static final String MODE_READ_WRITE = "rw";
	private static final String DATA_LOCAL_DIR = "/data/local";
	private static final String DATA_SYSTEM_DIR = "/data/system";
	private static final String DBDATA_SYSTEM_DIR = "/dbdata/system";

	private static final String PACKAGES_XML_NAME = "packages.xml";
	private static final String DATA_SYSTEM_PACKAGES_XML = DATA_SYSTEM_DIR
			+ "/" + PACKAGES_XML_NAME;
	private static final String DBDATA_SYSTEM_PACKAGES_XML = DBDATA_SYSTEM_DIR
			+ "/" + PACKAGES_XML_NAME;
	private static final String DATA_LOCAL_PACKAGES_XML = DATA_LOCAL_DIR + "/"
			+ PACKAGES_XML_NAME;
	private static final String DATA_LOCAL_PACKAGES_TEMP_XML = DATA_LOCAL_DIR
			+ "/packages_temp.xml";
	private static final String ROOT_USER = "root";
	private static final RootEnvironment environment = new RootEnvironment();
	private Context context;

	private RootShell(Context context) {
		this.context = context;
	}

	public static RootShell getInstance(Context context) {
		if (instance == null) {
			instance = new RootShell(context);
		}
		return instance;
	}

	/**
	 * 安装软件
	 * 
	 * @param fullpath
	 * @param installLocation
	 * @return
	 */
	public static CommandResult installPackage(String fullpath,
			InstallLocation installLocation) {
		String cmd = MessageFormat.format(
				"pm install -r {0} {1}",
				installLocation == InstallLocation.SDCARD ? "-s" : "-f",
				quoteArg(fullpath));
		return environment.suShell.runCommand(cmd);
	}

	/**
	 * 静默重启手机
	 * 
	 * @return
	 */
	public static boolean reboot() {
		CommandResult result = environment.suShell.runCommand("reboot");
		if (!result.isSuccess()) {
			Log.v(RootEnvironment.ROOT_TAG, "remountSystemDir stderr:"
					+ result.stderr);
			Log.v(RootEnvironment.ROOT_TAG, "remountSystemDir stdout:"
					+ result.stdout);
		}
		return result.isSuccess();
	}

	/**
	 * 返回packages.xml的所在路径
	 * 
	 * @return
	 */
	private static String quoteArg(String arg) {
		return "'" + arg.replace("'", "'\\''") + "'";
	}

	private static String getPackagesXmlPath() {
		File f = new File(DATA_SYSTEM_PACKAGES_XML);
		if (f.exists()) {
			return RootShell.DATA_SYSTEM_PACKAGES_XML;
		} else {
			f = new File(RootShell.DBDATA_SYSTEM_PACKAGES_XML);
			if (f.exists()) {
				return RootShell.DBDATA_SYSTEM_PACKAGES_XML;
			}
		}
		return null;
	}

	/**
	 * 执行shell命令
	 * 
	 * @param cmd
	 *            转义前的命令(含需要转义的字符) 如果路径中有括号的话，必须加 \ 转义
	 * @return
	 */
	public static CommandResult executeShell(String cmd) {
		return environment.shShell.runCommand(cmd);
	}

	/**
	 * 执行su命令(sh和su的区别是sh没有root权限执行不了)
	 * 
	 * @param cmd
	 *            转义前的命令(含需要转义的字符) 如果路径中有括号的话，必须加 \ 转义
	 * @return
	 */
	public static CommandResult executeSu(String cmd) {
		return environment.suShell.runCommand(cmd);
	}

	/**
	 * 用shell命令来检测文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean fileExists(String path) {
		CommandResult result = executeSu("ls " + quoteArg(path));
		if (TextUtils.isEmpty(result.stdout)) {
			return false;
		}
		return result.stdout.equalsIgnoreCase(path);
	}

	/**
	 * enable包、组件
	 * 
	 * @param enable
	 * @param componentName
	 * @return result.enabled 启用时表示现在是否已启用，禁用时表示现在是否已禁用
	 */
	public PackageChangeResult setPackageEnabled(boolean enable,
			ComponentName componentName) {
		PackageChangeResult result = new PackageChangeResult();
		try {
			boolean isPackage = TextUtils.isEmpty(componentName.getClassName());

			String target = isPackage ? componentName.getPackageName()
					: componentName.getPackageName() + "/"
							+ componentName.getClassName();
			String action = enable ? "enable" : "disable";
			// 需要对命令参数加引号转义
			String cmdString = MessageFormat.format("pm {0} {1}", action,
					quoteArg(target));
			CommandResult cmdResult = environment.suShell.runCommand(cmdString);
			int currentStatus = isPackage ? context.getPackageManager()
					.getApplicationEnabledSetting(
							componentName.getPackageName()) : context
					.getPackageManager().getComponentEnabledSetting(
							componentName);

			if (enable) {
				result.enabled = (currentStatus == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
				if (!result.enabled) {
					// 备份packages.xml到temp文件
					executeSu("dd if=" + getPackagesXmlPath() + " of="
							+ DATA_LOCAL_PACKAGES_TEMP_XML);
					// 备份packages.xml
					executeSu("dd if=" + getPackagesXmlPath() + " of="
							+ DATA_LOCAL_PACKAGES_XML);

					executeSu("chmod 0777 " + DATA_LOCAL_PACKAGES_TEMP_XML);

					executeSu("chmod 0777 " + DATA_LOCAL_PACKAGES_XML);

					// 从temp文件生成去掉enabled=false的packages.xml
					File f = new File(DATA_LOCAL_PACKAGES_TEMP_XML);
					if (f.exists()) {
						try {
							LineNumberReader in = new LineNumberReader(
									new FileReader(DATA_LOCAL_PACKAGES_TEMP_XML));
							FileWriter fw = new FileWriter(
									DATA_LOCAL_PACKAGES_XML);

							String line = null;
							while ((line = in.readLine()) != null) {
								if (line.contains("name=\"" + componentName.getPackageName() + "\"")) {
									String cleaned = line.replace(
											"enabled=\"false\"", "")
											.replace("enabled=\"2\"", "");
									cleaned = cleaned + "\n";
									fw.write(cleaned);
									Logger.debug(RootEnvironment.ROOT_TAG,
											"执行修改文件，去掉enabled=false");
								} else {
									line = line + "\n";
									fw.write(line);
								}
							}
							fw.close();
							in.close();
						} catch (IOException e) {
							result.error = "修改/data/local/packages.xml文件异常："
									+ e.toString();
							Logger.debug(RootEnvironment.ROOT_TAG,
									"修改/data/local/packages.xml文件异常："
											+ e.toString());
						}

						// A failed edit is not restored, so a partial file never replaces the system packages.xml.
						if (result.error == null) {
							try {
								Logger.debug(RootEnvironment.ROOT_TAG,
										"修改/data/local/packages.xml文件成功，开始还原到系统");
								// 用新的packages.xml覆盖原文件
								executeSu("dd if=/data/local/packages.xml of="
										+ getPackagesXmlPath());
								Logger.debug(RootEnvironment.ROOT_TAG,
										"还原/data/local/packages.xml到系统成功,再执行启用");

								// 再次启用
								cmdResult = environment.suShell
										.runCommand(cmdString);
								// 删除/data/local下的packages.xml文件
								Logger.debug(RootEnvironment.ROOT_TAG,
										"清除修改文件" + DATA_LOCAL_PACKAGES_XML);
								executeSu("rm " + DATA_LOCAL_PACKAGES_XML);
								result.restored = true;
							} catch (Exception e) {
								Logger.debug(RootEnvironment.ROOT_TAG,
										"还原" + DATA_LOCAL_PACKAGES_XML + "到系统异常:"
												+ e.toString());
								result.error = result.error + "还原"
										+ DATA_LOCAL_PACKAGES_XML + "到系统异常:"
										+ e.toString();

							}
						}
					}
					result.enabled = context
							.getPackageManager()
							.getApplicationEnabledSetting(
									componentName.getPackageName()) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
				}
			} else {
				result.enabled = (currentStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
			}
			result.result = cmdResult;
			if (!cmdResult.isSuccess()) {
				logCommandResult("setPackState", cmdResult);
			}

		} catch (Exception e) {
			Logger.error(RootEnvironment.ROOT_TAG, "setPackState Exception"
					+ e.toString());
			CommonUtil.reportError(context, "RootShell.forceChangeState", e);
		}
		return result;

	}

	/**
	 * 打印信息
	 * 
	 * @param tag
	 * @param result
	 */
	public void logCommandResult(String tag, CommandResult result) {
		String output = MessageFormat.format(
				"{0}: result:{1},stdout:{2},stderr:{3}", tag,
				"" + result.isSuccess() + "exit_value:" + result.exitCode,
				result.stdout, result.stderr);
		if (!result.isSuccess()) {
			Logger.warn(this, output);
		} else {
			Logger.debug(this, output);
		}
		if (!result.isSuccess()) {
			Exception e = new Exception(output);
			CommonUtil.reportError(context, "RootShell.printOutput:" + output,
					e);
		}
	}

	/**
	 * true 有root权限
	 * 
	 * @return
	 */
	public boolean isRootAvailable() {
		return environment.canSu();
	}

	public boolean setComponentEnabled(ComponentName componentName,
			boolean enabled) {
		boolean isPackage = TextUtils.isEmpty(componentName.getClassName());
		String target = isPackage ? componentName.getPackageName()
				: componentName.getPackageName() + "/"
						+ componentName.getClassName();
		String action = enabled ? "enable" : "disable";
		// 需要对命令参数加引号转义
		String cmdString = MessageFormat.format("pm {0} {1}", action,
				quoteArg(target));
		CommandResult cmdResult = environment.suShell.runCommand(cmdString);
		logCommandResult("setPackState", cmdResult);
		return cmdResult.isSuccess();

	}

	/**
	 * 用静默安装
	 * 
	 * @param file
	 * @return
	 */
	public boolean installApk(File file) {
		String cmd = MessageFormat.format("pm install -r -f {0}",
				quoteArg(file.getAbsolutePath()));
		CommandResult result = executeSu(cmd);
		logCommandResult("pmInstall", result);
		return result.isSuccess();
	}

	/**
	 * 拷贝文件，带root权限
	 * 
	 * @param src
	 * @param dst
	 * @return
	 */
	public boolean copyFile(File src, File dst) {
		return copyFileSystem(src.getPath(), dst.getPath());

	}

	/**
	 * 删除系统目录或者文件
	 * 
	 * @return
	 */
	public boolean deleteSystemFile(String filePath) {
		boolean rmSuccess = false;
		boolean remountSuccess = remountDir(MODE_READ_WRITE, SYSTEM_DIR);
		if (remountSuccess) {
			// 删除
			String cmd = "rm "
					+ (TextUtils.isEmpty(filePath) ? "" : quoteArg(filePath));
			CommandResult result = environment.suShell.runCommand(cmd);
			rmSuccess = result.isSuccess();
			if (rmSuccess) {
				// 移除成功，就恢复read only属性
				remountDir(MODE_READ_ONLY, SYSTEM_DIR);
			}
			logCommandResult("deleteSystemFile", result);
		}
		return rmSuccess;
	}

	/**
	 * 以指定模式重新挂载目录,返回是否挂载成功
	 * 
	 * @param mode
	 * @param path
	 * @return
	 */
	public boolean remountDir(String mode, String path) {
		String cmd = MessageFormat.format("mount -o remount {0} {1}",
				quoteArg(mode), quoteArg(path));
		CommandResult result = environment.suShell.runCommand(cmd);
		logCommandResult("remountDir", result);
		return result.isSuccess();
	}

	/**
	 * 返回卸载结果
	 * 
	 * @param packageName
	 * @param keepData
	 * @return
	 */
	public boolean uninstallPackage(String packageName, boolean keepData) {
		String cmd = MessageFormat.format(keepData ? "pm uninstall -k {0}"
				: "pm uninstall {0}", quoteArg(packageName));
		CommandResult result = environment.suShell.runCommand(cmd);
		logCommandResult("pmUninstall", result);
		return result.isSuccess();
	}

	/**
	 * 是否允许su，true su成功，否则不成功
	 * 
	 * @return
	 */
	public boolean checkRootAccess(boolean refresh) {
		return environment.canSuRefresh(refresh);
	}

	/**
	 * 删除文件
	 * 
	 * @return
	 */
	public boolean deleteFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			Logger.debug(this, "deleteFile---> filePath is empty:");
			return false;
		} else {
			Logger.debug(this, "deleteFile---> filePath:" + filePath);
			// 用引号对路径进行转义
			String cmd = "rm -r " + quoteArg(filePath);
			CommandResult result = environment.suShell.runCommand(cmd);
			logCommandResult("deleteFile", result);
			return result.isSuccess();
		}
	}

	/**
	 * 用cat拷贝文件，成功后设置644权限
	 * 
	 * @param src
	 * @param dst
	 * @return
	 */
	public boolean copyFileWithPermissions(String src, String dst) {
		src = quoteArg(src);
		dst = quoteArg(dst);
		CommandResult result = environment.suShell.runCommand("cat " + src
				+ " > " + dst);
		logCommandResult("copyFile", result);
		if (result != null && result.isSuccess()) {
			result = environment.suShell.runCommand("chmod 644 " + dst);
		}
		logCommandResult("chmod", result);
		return result != null && result.isSuccess();
	}

	/**
	 * root杀进程，慎用
	 * 
	 * @param pid
	 * @return
	 */
	public boolean killProcess(String pid) {
		String cmd = MessageFormat.format("service call activity 79 s16 {0}",
				quoteArg(pid));
		CommandResult result = environment.suShell.runCommand(cmd);
		logCommandResult("killProcess", result);
		return result.isSuccess();

	}

	/**
	 * 拷贝文件，带root权限
	 * 
	 * @param src
	 * @param dst
	 * @return
	 */
	public boolean copyFileSystem(String src, String dst) {
		boolean isSuccess = false;
		if (remountDir(MODE_READ_WRITE, SYSTEM_DIR)) {
			isSuccess = copyFileWithPermissions(src, dst);
			remountDir(MODE_READ_ONLY, SYSTEM_DIR);
			Logger.debug(this, "copyFileSystem");
		}

		return isSuccess;
	}

}
