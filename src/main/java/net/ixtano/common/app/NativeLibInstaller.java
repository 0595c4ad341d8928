package net.ixtano.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.ixtano.common.root.RootShell;

public class NativeLibInstaller {

	private static final String SYSTEM_LIB_DIR = "/system/lib/";
	private final static String TAG = NativeLibInstaller.class.getSimpleName();

	public static void installNativeLibs(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			int flags = pinfo.applicationInfo.flags;
			// only system apps copy their libraries
			if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				return;

			RootShell libCopier = RootShell.getInstance(context
					.getApplicationContext());
			if (!libCopier.isRootAvailable())
				return;

			new LibCopyThread(context, libCopier).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	static void copyAssetLibs(Context context, String libLocation)
			throws IOException {
		String[] fileList = context.getAssets().list("");
		if (!new File(libLocation).exists())
			new File(libLocation).mkdirs();
		if (fileList == null || !(fileList.length > 0)) {
			return;
		}
		for (int i = 0; i < fileList.length; i++) {
			String filename = fileList[i];
			if (!filename.endsWith(".so"))
				continue;
			File f = new File(libLocation + File.separator + filename);
			if (f.exists())
				continue;
			InputStream is = context.getAssets().open(filename);
			OutputStream os = new FileOutputStream(f);
			Logger.info(TAG, "copy assets file:" + filename + " to lib");
			byte[] buffer = new byte[1024];
			boolean copied = false;
			try {
				int length = is.read(buffer);
				while (length > 0) {
					os.write(buffer, 0, length);
					length = is.read(buffer);
				}
				os.flush();
				copied = true;
			} finally {
				is.close();
				os.close();
				if (!copied)
					f.delete();
			}
		}
	}
	

	static void copyLibFiles(Context context, RootShell libCopier) {
		String libLocation = context.getFilesDir().getParent()
				+ File.separator + "lib";
		File[] fileList = new File(libLocation).listFiles();
		if (fileList == null || !(fileList.length > 0)) {
			return;
		}
		for (int i = 0; i < fileList.length; i++) {
			File srcFile = fileList[i];
			File destFile = new File(SYSTEM_LIB_DIR + fileList[i].getName());
			if (destFile.exists())
				continue;
			boolean copied = libCopier.copyFile(srcFile, destFile);
			Logger.info(TAG,
					"copy  " + srcFile.getPath() + " to " + destFile.getPath()
							+ " success:" + copied);
		}
	}
}
