/*
 * Runs the app's home dashboard. onCreate wires the feature buttons to their screens, registers
 * SMS inbox and outbox observers through PrivacySpaceLogic and registers finishReceiver for the
 * "net.ixtano.privacyfinish.receiver" action. It then sets up the ad banner and splash, posts
 * MainStartupTask to a background thread and runs silent update checks. onStart fills in missing
 * call-log names, and onResume's refreshStats redraws the lock count, last clean date, private
 * call and SMS counts, and free storage. As an UpdateView it shows update progress in a reused
 * ProgressDialog and results in toasts or alerts; onDestroy sets this package's lock state back to
 * locked.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umengAd.android.AdView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.core.util.DialogBuilder;
import net.ixtano.geom.FileUtils;
import net.ixtano.geom.SecureStore;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.Logger;
import net.ixtano.common.app.UpdateHelper;
import net.ixtano.common.app.UpdateView;
import net.ixtano.common.app.UpgradeChecker;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.AppLockDao;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.data.TextTriple;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.observer.SmsInboxObserver;
import net.ixtano.privacy.observer.SmsOutboxObserver;
import net.ixtano.privacy.services.ApplockService;
import net.ixtano.splash.SplashLauncher;

/**
 * Main activity.
 */
public class Main extends BaseActivity implements View.OnClickListener,UpdateView {
    private static final String TAG = "Main";
    private TextView statusText;
    private TextView cleanTimeText;
    private TextView countText;
    private TextView sizeText;

    /**
     * Starts at 1; the first back press raises it to 2 and shows a toast, and after that back goes
     * to the default handler. It is never reset, so after one warning any later back press passes
     * through.
     */
    private int exitPressCount = 1;
    private AppLockDao lockDao;
    private CallLogDao callDao;
    private PrivacySmsDao smsDao;
    private AdView adView;

    /**
     * Shows the feature introduction when the installed version code exceeds the one stored under
     * "key_privacy_tips" (default 1); e.g. stored 3 and current 4 shows it.
     * MainPrivacyTipsListener receives the current code.
     */
    private void showPrivacyTips() {
        int lastVersionCode = prefs.getInt("key_privacy_tips", 1);
        int currentVersionCode = CommonUtil
                .getVersionCode(getApplicationContext());

        if (currentVersionCode > lastVersionCode) {
            new DialogBuilder(this)
                    .createDialog(getString(R.string.privacy_tips),
                            getString(R.string.app_function_introduction),
                            new MainPrivacyTipsListener(this,
                                    currentVersionCode)).show();
        }
    }

    /**
     * Rebuilds the four status lines from scratch. The lock cursor (state 1) is handed to
     * startManagingCursor so the activity manages its lifecycle.
     */
    private void refreshStats() {

        StringBuilder buffer = new StringBuilder()
                .append(getString(R.string.app_lock_units));
        buffer.append(getString(R.string.app_lock_countunits));

        int lockCount = 0;
        Cursor cursor = lockDao.queryByLockState(1);
        startManagingCursor(cursor);
        if (cursor != null)
            lockCount = cursor.getCount();

        if (ActivityMonitor.isServiceRunning(this,
                ApplockService.class.getName())) {
            // Prefixes the count, so 5 locked apps gives "5" followed by the two unit strings; if
            // the service is not running, a not-running message replaces the line.
            buffer.insert(0, lockCount);
        } else {
            buffer = new StringBuilder(getString(R.string.str_applock_notrun));
        }

        statusText.setText(buffer.toString());

        long systemCleanTime = this.prefs
                .getLong("app_system_clean_time", 0L);

        // The date is formatted even when no clean time is stored; with 0 it is dropped in favour
        // of the not-yet text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String cleanTimeFormat = format.format(systemCleanTime);
        String recentestCleanTime = getString(R.string.maini_system_clean_not_yet);

        // One builder is reused for every line, so it is cleared before each one.
        buffer.delete(0, buffer.length());
        buffer.append(getString(R.string.str_last_cleaned)).append(":")
                .append(systemCleanTime != 0 ? cleanTimeFormat : recentestCleanTime);
        cleanTimeText.setText(buffer.toString());

        updateCounts();

        long available = FileUtils.getAvailableStorage();
        buffer.delete(0, buffer.length());
        buffer.append(getString(R.string.str_remain_space)).append(":")
                .append(FileUtils.formatFileSize(available));
        sizeText.setText(buffer.toString());
        // VIP accounts have the banner hidden and emptied on every refresh.
        if(CloudApi.isVip(this)){
        	this.adView.setVisibility(View.GONE);
        	this.adView.removeAllViews();
        }
    }

    /**
     * For each stored call whose name is null or empty, looks up a contact name for its number and
     * writes it back by ID through a fresh CallRecord that carries only the ID and name.
     */
    private void fillMissingNames() {
           CallLogDao callDao = new CallLogDao(this);
		List<CallRecord> list = callDao.queryCalls(null,
				null);
		ContactResolver resolver = new ContactResolver(this);
		for (int i = 0; i < list.size(); i++) {
			CallRecord item = new CallRecord();
			item.setId(list.get(i).getId());
			String number = list.get(i).getNumber();
			String name = list.get(i).getName();
			if(name==null || "".equals(name)){
				 item.setName(resolver.getContactName(number));
				 callDao.updateCallName(item);
			}
		}
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.appact_guide_icon:startGuideActivity();
        break;
        case R.id.maina_guide_bar:
            startGuideActivity();
            break;
        case R.id.mainb_lock:
            ActivityMonitor.start(getApplicationContext(), AppLockerActivity.class);
            break;
        case R.id.mainb_clean:
            ActivityMonitor.start(getApplicationContext(), SystemCleanActivity.class);
            break;
        case R.id.mainb_privacy_space:
		 ActivityMonitor.start(getApplicationContext(),PrivacySpaceActivity.class);
            break;
        case R.id.mainb_scram:
        	ActivityMonitor.start(getApplicationContext(), FileEncryptActivity.class);
            break;
        case R.id.main_settings:
            ActivityMonitor.start(getApplicationContext(),
                    PrivacyPrefActivity.class);
            break;
        case R.id.main_recommend:
            String subject = getString(R.string.app_name);
            String text = getString(R.string.str_share_intro)
                    ;
            String chooser = getString(R.string.app_name);
            ActivityMonitor lockHelper = new ActivityMonitor(this);
            lockHelper.share(subject, text, chooser);
            break;
        case R.id.main_rating:
            new ActivityMonitor(this).rate(this.getPackageName());
            break;
        case R.id.main_checkupdate:
        	new UpdateHelper(this).checkForUpdate(true);
            break;
        default:
            break;
        }
    }
    /**
     * 跳转至使用教程
     */
    private  void startGuideActivity(){
        // Non-VIP users get the guide screen; VIP users get AppActSuccess2Activity when a
        // non-blank VIP username is stored, otherwise AppActSuccess1Activity.
        Intent intent = null;
        if(!CloudApi.isVip(this)){
            intent = new Intent(this, AppActGuideActivity.class);
        }else{      
            intent =  (CloudApi.getVipUsername(this)!= null && !"".equals(CloudApi.getVipUsername(this).trim()))?  
                    new Intent(this, AppActSuccess2Activity.class):
                        new Intent(this, AppActSuccess1Activity.class); 
        }
        startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below.
        setContentView(R.layout.mainb);

        showPrivacyTips();

        PrivacySpaceLogic privacySpace = new PrivacySpaceLogic(
                getApplicationContext());

        // Each observer gets its own Handler on the main thread's looper.
        SmsInboxObserver settingsObserver = new SmsInboxObserver(
                new Handler(), getApplicationContext());
        privacySpace.registerObserver(getApplicationContext(), settingsObserver);

        SmsOutboxObserver dataObserver = new SmsOutboxObserver(
                new Handler(), getApplicationContext());
        privacySpace.registerObserver(getApplicationContext(), dataObserver);

        findViewById(R.id.mainb_lock).setOnClickListener(this);
        findViewById(R.id.mainb_clean).setOnClickListener(this);
        findViewById(R.id.mainb_privacy_space).setOnClickListener(this);
        findViewById(R.id.mainb_scram).setOnClickListener(this);

        findViewById(R.id.main_settings).setOnClickListener(this);
        findViewById(R.id.main_recommend).setOnClickListener(this);
        findViewById(R.id.main_rating).setOnClickListener(this);
        findViewById(R.id.main_checkupdate).setOnClickListener(this);
        findViewById(R.id.maina_guide_bar).setOnClickListener(this);
        
        appActGuideIcon = (ImageView)findViewById(R.id.appact_guide_icon);
        appActGuideIcon.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.mainb_app_lock_text);
        cleanTimeText = (TextView) findViewById(R.id.mainb_recent_clean_time);
        countText = (TextView) findViewById(R.id.mainb_locked_count);
        sizeText = (TextView) findViewById(R.id.mainb_available_size);

        // Created here because refreshStats in onResume and updateCounts depend on them.
        lockDao = new AppLockDao(getApplicationContext());
        callDao = new CallLogDao(getApplicationContext());
        smsDao = new PrivacySmsDao(getApplicationContext());

        // finishReceiver listens for this action and is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("net.ixtano.privacyfinish.receiver");

        registerReceiver(finishReceiver, filter);

        CommonUtil.loadTestMode(this);
		

		adView = (AdView) findViewById(R.id.adView);
		// 设置广告条的背景色透明度
		adView.a("#ff3c3d4d");
		// 设置授权信息
		adView.a("YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET");
		// 设置广告条即将关闭时候的默认图标
		adView.a(R.drawable.close_ad);
		// 判断是否需要显示广告
		if (CommonUtil.isBannerHidden(getApplicationContext())) {
			// Also hidden and emptied when CommonUtil reports the banner as hidden; refreshStats
			// does the same for VIP accounts.
			adView.setVisibility(View.GONE);
			adView.removeAllViews();
		}
		SplashLauncher.showSplash(this, getString(R.string.app_name),
				R.drawable.ic_launcher, 3000L, 3,
				new MainSplashListener(this));
        // Startup work runs on its own thread, and only after that do the update checks start.
        startBackgroundWork();
        new UpdateHelper(this).checkForUpdate(false);
        new UpgradeChecker(this).checkUpgrade();
    }
    
    

    /**
     * Sets this package's lock state to true in ApplockService, then unregisters the receiver
     * registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        ApplockService.setAppLockState(getPackageName(), true);
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
    /**
     * Syncs prefs with SecureStore both ways, but only while external storage is mounted. A
     * non-empty local key or gesture password overwrites the backup copy. An empty one is restored
     * from the trimmed backup when that is non-empty.
     */
    final void syncAccountSettings() {
		if (!FileUtils.isExternalStorageMounted()) {
			return;
		}
		// Keep the passwords in sync with the backup copy
		String keyPassword = prefs.getKeyPassword();
		String gesturePassword = prefs.getGesturePassword();
		SecureStore secureStore = new SecureStore(getApplicationContext());
		if (!"".equals(keyPassword)) {
			secureStore.savePassword(keyPassword);
		} else {
			String cloudKeyPassword = secureStore.readPassword().trim();
			if (!"".equals(cloudKeyPassword))
				prefs.saveKeyPassword(cloudKeyPassword);
		}
		if (!"".equals(gesturePassword)) {
			secureStore.saveSecondaryPassword(gesturePassword);
		} else {
			String cloudGesturePassword = secureStore.readSecondaryPassword().trim();
			if (!"".equals(cloudGesturePassword))
				prefs.saveGesturePassword(cloudGesturePassword);
		}
		String question = prefs.getFindPassQuestion()
				.trim();
		String answer = prefs.getFindPassAnswer().trim();
		String email = prefs.getFindPassEmail().trim();
		// If any recovery field is blank, all three are replaced from the first backed-up triple;
		// if all are filled, saveFindPassInfo is called instead.
		if ("".equals(question) || "".equals(answer) || "".equals(email)) {
			List<TextTriple> list = secureStore.readEvidence();
			// A null list leaves the local recovery fields as they are.
			if (null != list) {
				String savedQuestion = list.get(0).getFirst();
				String savedAnswer = list.get(0).getSecond();
				String savedEmail = list.get(0).getThird();
				prefs.setFindPassAnswer(savedAnswer);
				prefs.setFindPassQuestion(savedQuestion);
				prefs.setFindPassEmail(savedEmail);
			}
		} else {
			prefs.saveFindPassInfo();
		}
	}
	

    ProgressDialog progressDialog;
    private MainScreenReceiver finishReceiver = new MainScreenReceiver(this);
    private ImageView appActGuideIcon;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes only the first back press by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK && exitPressCount < 2) {// 实现了点击2次退出的功能。
			ToastUtil.show(getApplicationContext(), R.string.click_again_exit);
			exitPressCount++;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stats are refreshed on every resume, so counts change after returning from a feature
		// screen.
		refreshStats();

	}

    @Override
    protected void onStart() {
        super.onStart();
        // Missing contact names are filled on every start, before onResume displays the counts.
        fillMissingNames();
    }
   

	/**
	 * Counts all private call records and SMS using null filters; e.g. 3 calls and 2 messages give
	 * "<call label>:3 <sms label>:2".
	 */
	final void updateCounts() {
		List<CallRecord> callLog = callDao.queryCalls(null,
				null);
		List<?> smsList =smsDao.listSms(null, null);
		int callLogCount = callLog.size();
		int smsCount = smsList.size();
		String callLogLabel = getString(R.string.callo_log);
		String smsLabel = getString(R.string.privacysmsmemo);
		countText.setText(callLogLabel + ":" + callLogCount + " "
				+ smsLabel + ":" + smsCount);
	}

    /**
     * A status of -1 shows the message as a toast; otherwise a non-empty message opens an alert.
     * In both cases a showing progress dialog is dismissed unless the activity is finishing.
     */
    @Override
    public void showUpdateStatus(int status, com.umeng.b.f updateInfo,
			String message) {
    	if(status==-1)
    	{
    		 Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    	} else if (!TextUtils.isEmpty(message)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.update_title));
			builder.setMessage(message);
			builder.show();
		}
		if (progressDialog != null && progressDialog.isShowing()
				&& !isFinishing()) {
			progressDialog.dismiss();
		}
		
		
	}

	/**
	 * Creates one ProgressDialog on first use and reuses it for later checks.
	 */
	@Override
	public void showMessage(String message) {
		Logger.debug(TAG, "posting checking update...");
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();	
	}

	/**
	 * Shows the update prompt with both buttons; the progress dialog is dismissed only when update
	 * is true.
	 */
	@Override
	public void showUpdateDialog(boolean update, String title,
			String message, String positiveButton, DialogInterface.OnClickListener positiveListener,
			String negativeButton, DialogInterface.OnClickListener negativeListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
	    .setPositiveButton(positiveButton, positiveListener)
	    .setNegativeButton(negativeButton, negativeListener).create();
		alertDialog.show();
		if ((update) && progressDialog != null && progressDialog.isShowing()
				&& !isFinishing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Posts MainStartupTask to a new HandlerThread's looper, so it runs off the UI thread.
	 */
	public void startBackgroundWork(){
        HandlerThread worker = new HandlerThread("do work");
        worker.start();
        new Handler(worker.getLooper()).post(new  MainStartupTask(this));
    }
    
}
