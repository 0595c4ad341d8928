package net.ixtano.common.app;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class BackupTask extends AsyncTask<Void, Void, String> {

	private static String prefsDir = "/shared_prefs";
	private static String dbDir = "/databases";

	private Context context;
	private static BackupTask instance;

	private BackupTask(Context context) {
		this.context = context;
	}

	public static BackupTask getInstance(Context context) {
		if (instance == null || instance.getStatus() != Status.PENDING) {
			instance = new BackupTask(context);
		}
		return instance;
	}

	private boolean copyFile(File src, File dest) throws IOException {
		boolean res = false;
		FileInputStream fi = new FileInputStream(src);
		FileOutputStream fo = new FileOutputStream(dest);
		FileChannel in = fi.getChannel();// 得到对应的文件通道
		FileChannel out = fo.getChannel();// 得到对应的文件通道

		ByteBuffer buffer = ByteBuffer.allocate(512000);
		while (true) {
			buffer.clear();
			int r = in.read(buffer);
			if (r == -1) {
				break;
			}
			buffer.flip();
			out.write(buffer);
		}
		res = true;
		fi.close();
		fo.close();
		return res;
	}

	private String[] buildExcludeList(String... excludes) {
		List<String> filelist = new ArrayList<String>();
		filelist.add(context.getPackageName() + "_preferences.xml");
		// 用户自定义的文件列表
		for (String f : excludes) {
			filelist.add(f);
		}
		return filelist.toArray(new String[filelist.size()]);
	}

	@Override
	protected String doInBackground(Void... params) {
		String message = BackupItem.buildResultMessage(true, "");
		for (BackupItem item : BackupItem.getItems()) {
			for (File file : item.getFileList()) {
				try {
					copyFile(new File(item.getSourceDir(), file.getName()),
							new File(item.getDestFile(), file.getName()));
				} catch (IOException e) {
					e.printStackTrace();
					message = BackupItem.buildResultMessage(false, e.toString());
				}
			}
		}
		return message;
	}

	public void startBackup() {
		BackupItem.setBackupMode(true);
		execute();
	}

	public void addBackup(File destFile, String... excludes) {
		BackupItem.addItem(context, prefsDir, destFile, buildExcludeList(excludes));
	}

	protected void showResult(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public void startRestore() {
		BackupItem.setBackupMode(false);
		execute();
	}

	public void addRestore(File tarFile, String... excludes) {
		BackupItem.addItem(context, prefsDir, tarFile, excludes);
	}

	protected void reportProgress(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		reportProgress(values);
	}
}
