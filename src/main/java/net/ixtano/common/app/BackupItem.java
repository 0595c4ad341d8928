package net.ixtano.common.app;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class BackupItem {
	private Context context;
	private String subDir;
	private List<File> fileList;
	private File destPath;
	private static List<BackupItem> items;
	private static boolean isBackup;

	public BackupItem(Context context) {
		this.context = context;
		fileList = new ArrayList<File>();
	}

	public static String buildResultMessage(boolean success, String msg) {
		return (isBackup ? "备份" : "还原") + (success ? "成功" : "失败" + msg);
	}

	public static void addItem(Context context, String subDir, File tarFile,
			String... excludes) {
		if (items == null) {
			items = new ArrayList<BackupItem>();
		}
		BackupItem item = new BackupItem(context);
		item.setSubDir(subDir);
		item.setDestPath(tarFile);
		item.addFiles(excludes);
		items.add(item);
	}

	public static void setBackupMode(boolean b) {
		isBackup = b;
	}

	private String resolvePath(String filename) {
		return getBaseDir() + File.separator + filename;
	}

	public static List<BackupItem> getItems() {
		return items;
	}

	private String getBaseDir() {
		return context.getFilesDir().getParent() + subDir;
	}

	public List<File> getFileList() {
		return fileList;
	}

	public void setDestPath(File file) {
		this.destPath = file;
	}

	public void setSubDir(String subDir) {
		this.subDir = subDir;
	}

	public void addFiles(String... filenames) {
		for (String f : filenames) {
			fileList.add(new File(resolvePath(f)));
		}
	}

	public File getSourceDir() {
		return isBackup ? new File(getBaseDir()) : destPath;
	}

	public File getDestFile() {
		return isBackup ? destPath : new File(getBaseDir());
	}

	@Override
	public String toString() {
		String result = TextUtils.join("|", new Object[] { "isBackup",
				isBackup, "getUri", getBaseDir(), "destPath", destPath,
				"filesize:" + fileList.size(), });
		return result;
	}
}
