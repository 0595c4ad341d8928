/*
 * Background service that owns every DownloadWorker, keyed by notification id in downloadWorkers.
 * Clients bind and call startDownload through FileDownloadImpl. While the service lives,
 * NetworkReceiver is registered for the retry and connectivity actions and restarts failed
 * workers. Each finished download calls stopIfAllFinished, which stops the service once all
 * workers are FINISH, and onDestroy then kills the whole process.
 */
package net.ixtano.common.file;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.List;

import net.ixtano.common.aidl.DownloadServiceStub;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.Logger;

public class FileDownloadService extends Service {
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
	/**
	 * Shared with FileDownloadImpl and NetworkReceiver; the shown code never removes entries, so
	 * finished workers stay and are still checked.
	 */
	SparseArray<DownloadWorker> downloadWorkers = new SparseArray<DownloadWorker>();
	final void stopIfAllFinished() {
		boolean shouldStop = true;
		
		for(int i = 0; i < downloadWorkers.size(); i++) {
			DownloadWorker worker = downloadWorkers.valueAt(i);	
			Logger.debug(this, "stopSeviceIfCan" + worker.info.description + worker.state);
			// Any DOWNLOADING or HASERROR worker keeps the service alive, so a failed download
			// waiting for a retry prevents stopping.
			if (worker.state != DownloadState.FINISH) {
				shouldStop = false;
				break;
			} 
		}
		
		if(shouldStop) {
			Logger.debug(this, "stopSelf");
			stopSelf();
		}
	}
    private DownloadServiceStub binder = new FileDownloadImpl(this);
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // The argument caps how many running services are returned; the loop then matches by this
        // class's name.
        List<ActivityManager.RunningServiceInfo> serviceList  = activityManager.getRunningServices(9999);
        boolean isRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (FileDownloadService.class.getName().equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
    	Logger.debug(this, "FileDownloadService onBind myPid:" + android.os.Process.myPid());
        return binder;
    }

    @Override
    public void onCreate() {
    	CommonUtil.loadTestMode(this);
        IntentFilter filter = new IntentFilter(
                DownloadConstants.ACTION_DOWNLOAD_RETRY);
        filter.addAction(DownloadConstants.ACTION_CONNECTIVITY_CHANGE);
        registerReceiver(networkReceiver, filter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
    	Logger.debug(this, "FileDownloadService onDestroy");
        unregisterReceiver(networkReceiver);
        super.onDestroy();
        // Killing the process also ends any HandlerThreads the workers left behind.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(this, "DownloadService onStartCommand");
        // START_STICKY asks the system to recreate the service if its process is killed while
        // started.
        return Service.START_STICKY;
    }
}
