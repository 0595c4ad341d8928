/*
 * Runs commands through RootShell's superUser and reports success as a boolean, logging stderr and
 * stdout on failure. Each operation creates its own RootShell. Operations that change /system
 * first remount it read-write through remountSystem, then remount it read-only only after the
 * command succeeds. A failed command leaves /system mounted read-write. Arguments are wrapped by
 * shellQuote before they go into command strings.
 */
package net.ixtano.geom;

import android.text.TextUtils;

import java.io.File;
import java.text.MessageFormat;

import net.ixtano.common.app.Logger;

public class RootUtils {

	private static final String TAG = "root";
	
	/**
	 * Mount options passed to remountSystem and remountData.
	 */
	public final static String MOUNT_RW = "rw";
	
	public final static String MOUNT_RO = "ro";
	
	public static boolean isRootAvailable() {
		final RootShell rootShell = new RootShell();
		return rootShell.isAvailable();
	}

	private static String shellQuote(String arg) {
		// Wraps the argument in single quotes and turns each embedded quote into '\'' (close,
		// escaped quote, reopen), so the shell reads it as one literal word. For example, it's
		// becomes 'it'\''s'. A null argument becomes 'null' through String.valueOf.
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	public static boolean copyFileAsRoot(File src, File dst) {
		boolean bMountState = false;
		// 重新挂载系统分区为MOUNT_RW模式
		bMountState = remountSystem(MOUNT_RW);
		if (bMountState) {
			// 获取执行shell命令对象
			final RootShell rootShell = new RootShell();
			// The paths are copied with cat and shell redirection, so the root shell creates or
			// truncates dst.
			String srcFile = shellQuote(src.getPath());
			String dstFile = shellQuote(dst.getPath());
			
			// 拼接shell命令
			String cmd="cat "+srcFile +" > "+ dstFile;
			// 执行shell命令
			ShellResult result = rootShell.superUser.execute(cmd);
			// The read-only remount runs only after the copy succeeds, and its result is ignored;
			// the return value reflects the copy alone.
			if (!result.isSuccess()) {
				// 打印错误消息和返回保存
				Logger.debug(TAG, "copyFile stderr:" + result.stderr);
				Logger.debug(TAG, "copyFile stdout:" + result.stdout);
			} else {
				// 重新挂载系统分区为MOUNT_RO模式
				remountSystem(MOUNT_RO);
			}
			return result.isSuccess();
		} else {
			Logger.debug(TAG, "copyFile remount 失败:");
			return false;
		}
	}//copyFileAsRoot
	
	public static boolean remountSystem(String mountArgs) {
		// 获取执行shell方法对象
		final RootShell rootShell = new RootShell();
		// 执行shell命令
		ShellResult result = rootShell
				.superUser.execute("mount -o remount " + shellQuote(mountArgs) + " /system");
		// mountArgs is quoted, so 'rw' or 'ro' reaches mount as a single option word.
		if (!result.isSuccess()) {
			// 打印错误消息和返回保存
			Logger.debug(TAG, "remountSystemDir stderr:" + result.stderr);
			Logger.debug(TAG, "remountSystemDir stdout:" + result.stdout);
		}
		return result.isSuccess();
	}//remountSystem

	/**
	 * 设定某个应用为允许或者禁用
	 * 
	 * @param enable
	 *            : true 允许 false 禁用
	 * @param packageName
	 * @return
	 */
	public static boolean setPackageEnabled(boolean enable, String packageName) {
		// 获取执行shell方法对象
		final RootShell rootShell = new RootShell();

		String cmd = null;
		// 拼接shell命令
		String enableCmd = MessageFormat.format("pm enable {0}", shellQuote(packageName));
		String disableCmd = MessageFormat.format("pm disable {0}", shellQuote(packageName));
		cmd = enable ? enableCmd : disableCmd;

		ShellResult cmdPmResult = rootShell.superUser.execute(cmd);
		if (!cmdPmResult.isSuccess()) {
			// 打印错误消息和返回保存
			Logger.debug(TAG, "disablePack cmdPmResult stderr:" + cmdPmResult.stderr);
			Logger.debug(TAG, "disablePack cmdPmResult stdout:" + cmdPmResult.stdout);
		}

		return cmdPmResult.isSuccess();
	}//setPackageEnabled
	
	/**
	 * 重新挂载data分区
	 * @param mountArgs MOUNT_RW MOUNT_RO
	 * @return boolean
	 */
	public static boolean remountData(String mountArgs) {
		final RootShell rootShell = new RootShell();
		// Same pattern as remountSystem, applied to /data.
		ShellResult result = rootShell.superUser.execute("mount -o remount " + shellQuote(mountArgs) + " /data");
		if (!result.isSuccess()) {
			Logger.debug(TAG, "remountDataDir stderr:" + result.stderr);
			Logger.debug(TAG, "remountDataDir stdout:" + result.stdout);
		}
		return result.isSuccess();
	}//remountData
	
	/**
	 * 删除系统应用
	 * @param apkFileName
	 * @return
	 */
	public static boolean deleteSystemApk(String apkFileName) {
		boolean bMountState = false;
		bMountState = remountSystem(MOUNT_RW);		
		if (bMountState) {
			final RootShell rootShell = new RootShell();
			String cmd = "rm /system/app/";
			// The quoted file name is appended after /system/app/ only when it is non-empty.
			if (!TextUtils.isEmpty(apkFileName)) {
				cmd += shellQuote(apkFileName);
			}
			ShellResult result = rootShell.superUser.execute(cmd);
			if (!result.isSuccess()) {
				Logger.debug(TAG, "deleteSystemApk stderr:" + result.stderr);
				Logger.debug(TAG, "deleteSystemApk stdout:" + result.stdout);
			} else {
				remountSystem(MOUNT_RO);
			}
			return result.isSuccess();
		} else {
			Logger.debug(TAG, "deleteSystemApk remount 失败:");
			return false;
		}
	}//deleteSystemApk
	
	/**
	 * 删除用户安装的程序
	 * @param apkPath
	 * @return
	 */
	public static boolean deleteApk(String apkPath) {
		boolean bMountState = false;
		// 重新挂载系统分区为MOUNT_RW模式
		bMountState = remountSystem(MOUNT_RW);		
		// /system is remounted read-write before the path is removed and read-only after success,
		// the same pairing as copyFileAsRoot.
		if (bMountState) {
			// 获取执行shell命令对象
			final RootShell rootShell = new RootShell();
			String cmd = "rm ";
			if (!TextUtils.isEmpty(apkPath)) {
				cmd += shellQuote(apkPath);
			}
			// 执行shell命令
			ShellResult result = rootShell.superUser.execute(cmd);
			if (!result.isSuccess()) {
				// 打印错误消息和返回保存
				Logger.debug(TAG, "deleteApk stderr:" + result.stderr);
				Logger.debug(TAG, "deleteApk stdout:" + result.stdout);
			} else {
				// 重新挂载系统分区为MOUNT_RO模式
				remountSystem(MOUNT_RO);
			}
			return result.isSuccess();
		} else {
			Logger.debug(TAG, "deleteApk remount 失败:");
			return false;
		}
	}//deleteApk
	
	/**
	 * 删除程序的用户数据
	 * @param packageName
	 * @return
	 */
	public static boolean deleteAppData(String packageName) {
		// 获取执行shell命令对象
		final RootShell rootShell = new RootShell();
		// The quoted name is joined to the prefix, giving /data/data/'pkg', which the shell reads
		// as one path; -r removes the whole directory.
		String cmd="rm -r /data/data/" + shellQuote(packageName);
		// 执行shell命令
		ShellResult result = rootShell.superUser.execute(cmd);
		if (!result.isSuccess()) {
			// 打印错误消息和返回保存
			Logger.debug(TAG, "删除apkdata stderr:" + result.stderr);
			Logger.debug(TAG, "删除apkdata stdout:" + result.stdout);
		}
		return result.isSuccess();
	}//deleteAppData
	
	/**
	 * 删除文件
	 * @param dirPath
	 * @return
	 */
	public static boolean deleteFileAsRoot(String dirPath) {
		// 获取执行shell命令对象
		final RootShell rootShell = new RootShell();
		String cmd = "rm -r ";
		// The quoted path is appended only when it is non-empty.
		if (!TextUtils.isEmpty(dirPath)) {
			cmd += shellQuote(dirPath);
		}
		// 执行shell命令
		ShellResult result = rootShell.superUser.execute(cmd);
		if (!result.isSuccess()) {
			// 打印错误消息和返回保存
			Logger.debug(TAG, "deleteFile stderr:" + result.stderr);
			Logger.debug(TAG, "deleteFile stdout:" + result.stdout);
		}
		return result.isSuccess();
	}//deleteFileAsRoot

	/**
	 * brief 清理应用缓存
	 * @param dirPath "/data/data/"
	 * @return true or false
	 */
	public static boolean clearAppCache(String dirPath) {
		final RootShell rootShell = new RootShell();
		String cmd = MessageFormat
				.format("rm -r {0}/*/cache/* {0}/*/databases/webviewCache.db {0}/*/databases/google_analytics.db;\n",
						shellQuote(dirPath));
		ShellResult result = rootShell.superUser.execute(cmd);

		if (!result.isSuccess()) {
			Logger.debug(TAG, "deleteCache cmdDelCache stderr:"
					+ result.stderr);
			Logger.debug(TAG, "deleteCache cmdDelCache stdout:"
					+ result.stdout);
		}
		return result.isSuccess();
	}//clearAppCache
}
