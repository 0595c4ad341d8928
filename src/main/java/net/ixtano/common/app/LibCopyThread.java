package net.ixtano.common.app;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import net.ixtano.common.root.RootShell;

class LibCopyThread extends Thread {
	private final Context context;
	private final RootShell libCopier;

	LibCopyThread(Context context, RootShell libCopier) {
		this.context = context;
		this.libCopier = libCopier;
	}

	@Override
	public void run() {
		String libLocation = context.getFilesDir().getParent()
				+ File.separator + "lib";
		File libFile = new File(libLocation);
		if (libFile.exists() && libFile.listFiles() != null
				&& libFile.listFiles().length > 0) {
			NativeLibInstaller.copyLibFiles(context, libCopier);
		} else {
			try {
				NativeLibInstaller.copyAssetLibs(context, libLocation);
				NativeLibInstaller.copyLibFiles(context, libCopier);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.run();
	}
}
