/*
 * Guards this app's list screens behind its own lock. On create it builds the password, lock and
 * package helpers and registers a screen-off and user-present receiver, which onDestroy
 * unregisters. The "extra_flag_needpass" extra, true by default, decides whether the lock applies.
 * Each onResume calls launchLocker, which starts Locker when the stored lock state for this
 * package is set and this package is in the foreground. onPause sets that state again when the
 * home package is on top, so coming back from the launcher asks for the password.
 */
package net.ixtano.privacy.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.umeng.a.b_2;
import com.umeng.fb.a_2;

import net.ixtano.lib.task.BackgroundTask;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.geom.PackageUtils;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.logic.AppLockLogic;
import net.ixtano.privacy.services.ApplockService;

/**
 * The Class BaseActivity.
 */
public class BaseActivity extends ListActivity {
	
	/** The prefs. */
	protected PasswordPrefs prefs;
	
	/** The lock logic. */
	protected AppLockLogic lockLogic;
	
	/** The pause task. */
	protected BackgroundTask pauseTask;
	
	/** The package helper. */
	protected PackageUtils packageHelper;
	
	/** The need pass flag. */
	private boolean needPass;
	
	/** The screen receiver. */
	private BroadcastReceiver screenReceiver = new BaseActivityReceiver(this);
	
	/**
	 * Inits the components.
	 */
	private void initLockComponents() {
		prefs = new PasswordPrefs(this.getApplicationContext());
		lockLogic = new AppLockLogic(this.getApplicationContext());
		packageHelper = new PackageUtils(this.getApplicationContext());
		
		IntentFilter intf = new IntentFilter();
		intf.addAction(Intent.ACTION_SCREEN_OFF);
		intf.addAction(Intent.ACTION_USER_PRESENT);

		// Registered here and unregistered in onDestroy; the two must stay paired, because Android
		// throws when unregistering a receiver that was never registered.
		registerReceiver(screenReceiver, intf);
		
		// Defaults to true, so a caller has to pass false to open a screen without the lock.
		needPass = getIntent().getBooleanExtra("extra_flag_needpass", true);
	}
	
	/**
	 * Launch locker.
	 */
	public void launchLocker(){
		String toppackname = this.packageHelper.getTopActivityPackage();
		// The lock needs both this screen's flag and the per-package state kept by ApplockService.
		boolean needLock = (needPass && ApplockService.getAppLockState(this.getPackageName()));
		// Uses contains rather than equals, so any foreground name that includes this package name
		// counts.
		needLock = (needLock  && toppackname.contains(this.getPackageName()));
		if(needLock){
			Intent intent = new Intent(this.getApplicationContext(), Locker.class);
			intent.putExtra("intentFlag", 2);
			intent.putExtra("packname", getPackageName());
			this.startActivity(intent);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.ListActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the needPass test below, because it is what reads the extra into
		// needPass.
		initLockComponents();
		if (!needPass) {
			com.umeng.b.b.a(false);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(screenReceiver);
		super.onDestroy();
	}
	
	/* (non-Javadoc)
	 * @see android.app.ListActivity#onPause()
	 */
	@Override
	protected void onPause() {
		b_2.a(this);
		String toppackname = this.packageHelper.getTopActivityPackage();
		// Leaving for the home screen sets the lock state to true, and launchLocker on the next
		// onResume then opens Locker.
		if (toppackname.contains(ActivityMonitor.getHomePackage(this))) {
			ApplockService.setAppLockState(this.getPackageName(), true);
		}
		// pauseTask is never assigned here; subclasses set it, and it is cancelled on every pause.
		if(this.pauseTask != null)
			this.pauseTask.cancel();
		super.onPause();
	}
	
	/* (non-Javadoc)
	 * @see android.app.ListActivity#onResume()
	 */
	@Override
	protected void onResume() {
		b_2.b(this);
		// Runs before super.onResume.
		this.launchLocker();
		com.umeng.fb.b_2.a(this,
				a_2.NotificationBar);
		super.onResume();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		AppLockLogic.checkService(this.getApplicationContext());
		super.onStart();
	}
}
