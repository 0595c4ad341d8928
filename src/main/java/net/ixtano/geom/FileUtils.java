/*
 * File helpers: human-readable sizes, external-storage checks and paths, a buffered file copy, the
 * configured app cache directory, free space on external storage, and a file search by extension.
 * getAvailableStorage relies on getExternalStoragePath returning an empty string when storage is
 * not mounted, and reports zero bytes in that case. listFiles is the only instance method and adds
 * its matches to a list the caller supplies.
 */
package net.ixtano.geom;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import net.ixtano.common.app.Logger;

public class FileUtils {

	/* Returns a formatted file size, such as 2.43 MB */
	public static String formatFileSize(long size) {
		String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		StringBuilder result = new StringBuilder();
		int unitIndex = 0;
		// Each branch picks the largest unit the value reaches, with more decimals for larger
		// units. For example, 2,550,000 bytes is below 1073741824, so 2550000 / 1048576.0 formats
		// as "2.43". String.format uses the default locale, so the decimal separator can differ.
		if (size < 1024) {
			result.append(String.valueOf((size)));
			unitIndex = 0;
		} else if (size < 1048576) { // below 1024*1024
			result.append(String.format("%.1f", size / 1024.0));
			unitIndex = 1;
		} else if (size < 1073741824) {// below 1024*1024*1024
			result.append(String.format("%.2f", size / 1048576.0));
			unitIndex = 2;
		} else if (size < 1099511627776L) {// below 1024*1024*1024*1024
			result.append(String.format("%.3f", size / 1073741824.0));
			unitIndex = 3;
		} else {
			result.append(String.format("%.4f", size / 1099511627776.0));
			unitIndex = 4;
		}
		// Appends a space and the unit chosen by the branch; 500 gives "500 B".
		return result.append(' ').append(units[unitIndex]).toString();
	}

	/**
	 * Checks if external storage is available for read and write
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static boolean copyFile(File inputFile, File outputFile) {
		boolean isSuccess = true;

		// A buffer of 1,024,000 bytes per call. read returns the number of bytes it filled, and
		// only that many are written.
		byte[] buffer = new byte[1024000];
		try (FileInputStream in = new FileInputStream(inputFile);
				FileOutputStream out = new FileOutputStream(outputFile)) {
			int i = -1;
			while ((i = in.read(buffer)) != -1) {
				out.write(buffer, 0, i);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}
	
	public static String getExternalStoragePath(){
		File dir = null;
		if (FileUtils.isExternalStorageMounted()) {
			dir = Environment.getExternalStorageDirectory();
		}
		// An empty string, not null, signals that no external storage is mounted.
		return dir != null ? dir.toString() : "";
	}
	
	public static String getAppCachePath() {
		// The configured path is returned only when it names an existing directory; otherwise the
		// result is "".
		StorageConfig sc = StorageConfigManager.getInstance().getConfig();
		if ((sc != null) && (sc.getPath() != null)) {
			File f = new File(sc.getPath());
			if (f.exists() && f.isDirectory()) {
				return sc.getPath();
			}
		}
		return "";
	}

	public static long getAvailableStorage() {
		long availableSize = 0;
		if (!FileUtils.getExternalStoragePath().equals("")) {

			// The int results of StatFs widen to long before multiplying, so large volumes do not
			// overflow. For example, 4096 × 1,000,000 blocks gives 4,096,000,000, which is beyond
			// the int range.
			StatFs statFs = new StatFs(FileUtils.getExternalStoragePath());
			long blockSize = statFs.getBlockSize();

			long availableBlocks = statFs.getAvailableBlocks();
			
			availableSize = blockSize * availableBlocks;
		}
		return availableSize;
	} 
	
	/**
	 * The compared extension keeps its dot: "photo.jpg" yields ".jpg", so the filter must be given
	 * as ".jpg". A null or empty filter adds every file. A file whose name has no dot has
	 * extension "" and is added only when the filter is empty. Directories are entered only when
	 * recursive is true.
	 */
	public void listFiles(final String path,
			final String fileextension, final boolean symbolic,
			final boolean recursive, final List list) {
		File[] files = new File(path).listFiles();
		// null when the path is no readable folder (e.g. no SD card)
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile()) {
				String fileExtString = "";
				int point = f.getName().lastIndexOf(".");
				if (point != -1) {
					fileExtString = f.getName()
							.substring(point, f.getName().length());
				}
				Logger.debug("Activity", "fileExtString"
						+ fileExtString);
				if (TextUtils.isEmpty(fileextension) || fileExtString.equals(fileextension)) {
					list.add(f);
				}
			} else {
				if (recursive) {
					// When symbolic is false, only real directories whose path does not contain
					// "/." are entered, so hidden folders at any depth are skipped.
					if (!symbolic) {
						// skip hidden directories
						if (f.isDirectory() && f.getPath().indexOf("/.") == -1) {
							listFiles(f.getPath(), fileextension, symbolic,
									recursive, list);
						}
					} else {
						// When symbolic is true, every non-file entry is recursed into without the
						// isDirectory check. A non-directory makes listFiles return null, and that
						// branch ends at the null check.
						listFiles(f.getPath(), fileextension, symbolic,
								recursive, list);
					}
				}
			}
		}
	}
	
}
