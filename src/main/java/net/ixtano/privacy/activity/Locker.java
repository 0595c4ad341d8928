/*
 * Shows a lock screen that takes either a numeric keypad password or a gesture pattern. onCreate
 * reads the mode and the uninstall flag from the intent extras, then binds the keypad (initKeypad,
 * then setupView) or the gesture view (initGestureView, then initAppInfo), depending on the
 * "pref_list_unlock_way" preference. Keypad digits go into a hidden, masked EditText through
 * inputDigit. Each change fires onTextChanged, which in unlock mode calls checkPassword; on a
 * match that clears the lock state in ApplockService and finishes. Cancel and back send the user
 * home and, when the screen guards an uninstall, kill the package installer's processes.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.geom.AlertUtils;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;
import net.ixtano.privacy.services.ApplockService;

/**
 * Implements TextWatcher so every keypad change can be checked at once, and OnClickListener so one
 * onClick serves every keypad, gesture and action button.
 */
public class Locker extends Activity implements TextWatcher, View.OnClickListener {
    private static final String TAG = "Locker";
    private PackageManager packageManager;
    private EditText passwordEdit;
    private TextView titleText;
    private View appInfoLayout;
    /**
     * Used only to send the user to the home screen on cancel or back.
     */
    private ActivityMonitor lockHelper;
    PasswordPrefs passwordStore;
    /**
     * Read once in onCreate from "pref_vibrate_passkey" (default true); onClick vibrates after the
     * switch when it is set, but the early returns in the Enter branch skip that.
     */
    private boolean vibrateOnKey;
    
    private ImageView appIcon;
    private TextView appName;
    
    /**
     * Extra key for one of the MODE_ values; onCreate falls back to MODE_UNLOCK when there are
     * extras without this key, and to MODE_SET_PASSWORD when there are no extras at all.
     */
    public static final String INTENT_FLAG = "intentFlag";
    public static final int MODE_SET_PASSWORD = 0;
    public static final int MODE_FIND_PASSWORD = 1;
    public static final int MODE_UNLOCK = 2;
    public static final String TARGET = "target";
    private View gestureAppInfoLayout;
    GesturePwdView gesturePwdView ;
    /**
     * Overwritten in onCreate before any view is bound.
     */
    int lockMode = 2;
    /**
     * From the "init_unistaller_pass" extra; when true, a successful unlock also clears the lock
     * keyed by the "actname" extra, and cancel or back kill the package installer.
     */
    boolean initUninstallPass = false;
    String pendingPackage, pendingActivity;
    int pendingMode;
    int stage;
    String firstEntry, secondEntry;

    /**
     * Appends a digit, or for an empty string drops the last character; removal on an empty field
     * does nothing. E.g. "12" plus "3" gives "123", and a removal then gives "12". Every setText
     * fires onTextChanged, so in unlock mode each keystroke triggers a password check.
     */
    private void inputDigit(String digit) {
        CharSequence originPassword = passwordEdit.getText();
        if (digit != "") {
            passwordEdit.setText(originPassword + digit);
        } else {
            // backspace
            if (originPassword.length() - 1 >= 0)
                passwordEdit.setText(
                        originPassword.subSequence(0,
                                originPassword.length() - 1));
        }
        // set cursor to the end of the content
        if (passwordEdit.getText().length() > 0)
            passwordEdit.setSelection(passwordEdit.getText().length());
    }

    /**
     * Gesture-screen counterpart of setupView, run after initGestureView because it fills
     * gestureAppInfoLayout, appIcon and appName. In unlock mode it shows the icon and label of the
     * app named by "packname", and falls back to this app when that extra is empty.
     */
    private void initAppInfo(){
        setTitle(lockMode == MODE_FIND_PASSWORD ? getString(R.string.str_find_password_back) : getString(R.string.app_lock_start));
        if(lockMode == MODE_UNLOCK){
            String packageName = getIntent().getStringExtra("packname");
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                initUninstallPass = bundle.getBoolean("init_unistaller_pass");
            }
            if (TextUtils.isEmpty(packageName))
                packageName = getPackageName();
            ApplicationInfo appInfo;
            Drawable icon;
            try {
                appInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo;
                // get icon
                icon = packageManager.getApplicationIcon(packageName);
                gestureAppInfoLayout.setVisibility(View.VISIBLE);
                appIcon.setBackgroundDrawable(icon);
                // get title
                CharSequence label = packageManager
                        .getApplicationLabel(appInfo);
                appName.setText(label);
                // Reached only after a successful lookup; if the package is not found, the strip
                // keeps the visibility the layout gave it.
                if (packageName.equals(getPackageName())) {
                    gestureAppInfoLayout.setVisibility(View.GONE);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Accepts the input when it equals the stored key password or, when none is stored, a fixed
     * default code. On a match it marks the "packname" app unlocked in ApplockService, also clears
     * the "actname" lock in the uninstall case, finishes and returns true. Since it runs on every
     * keystroke in unlock mode, partial entries just return false: with "1234" stored, "123" fails
     * and "1234" succeeds.
     */
    private boolean checkPassword(String input) {
        String password = passwordStore.getKeyPassword();
        if ((TextUtils.isEmpty(password) && input.equals("888888"))
                || (!TextUtils.isEmpty(password) && input.equals(password))) {
            ApplockService.setAppLockState(getIntent().getStringExtra("packname"), false);
            if(initUninstallPass){
                ApplockService.setLockState(getIntent().getStringExtra("actname"),false);
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Binds the keypad layout; the restore-password link is visible only in find-password mode,
     * and all buttons report to onClick, which dispatches on the view ID.
     */
    private void initKeypad() {
        passwordEdit = (EditText) findViewById(R.id.account_password);

        // Hides the system keyboard for this window; together with TYPE_NULL below, the field can
        // only be filled through inputDigit.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registers this activity so onTextChanged sees each digit as it is added.
        passwordEdit.addTextChangedListener(this);
        // disable default soft keyboard
        passwordEdit.setInputType(InputType.TYPE_NULL);
        // Masks the entered digits.
        passwordEdit
                .setTransformationMethod(PasswordTransformationMethod
                        .getInstance());

        titleText = (TextView) findViewById(R.id.lock_app_title);
        appInfoLayout = findViewById(R.id.lock_check_app);
        appInfoLayout.setOnClickListener(this);
        
        View restorePassword = findViewById(R.id.lock_restore_password);
        restorePassword
                .setVisibility(lockMode == MODE_FIND_PASSWORD ? View.VISIBLE
                        : View.INVISIBLE);

        View button = findViewById(R.id.keypad_1);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_2);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_3);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_4);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_5);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_6);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_7);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_8);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_9);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_zero);
        button.setOnClickListener(this);

        button = findViewById(R.id.keypad_remove);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_cancel);
        button.setOnClickListener(this);
        button = findViewById(R.id.keypad_enter);
        button.setOnClickListener(this);
        
        button = findViewById(R.id.find_password);
        button.setOnClickListener(this);

    }

    /**
     * Binds the gesture layout; the "use keypad" button is shown only when no gesture password is
     * stored, and finished patterns go to LockerPasswordListener.
     */
    private void initGestureView() {
        gestureAppInfoLayout = findViewById(R.id.gesture_app_layout);

        gesturePwdView = (GesturePwdView) findViewById(R.id.gesture_view);

        View button = findViewById(R.id.gesture_forget_password);
        button.setOnClickListener(this);
        button = findViewById(R.id.gesture_use_keypad);
        button.setVisibility(TextUtils.isEmpty(passwordStore.getGesturePassword()) ?
                View.VISIBLE :
                View.GONE);
        
        appIcon = (ImageView)findViewById(R.id.gesture_app_icon);
        appName = (TextView)findViewById(R.id.gesture_app_name);
        gesturePwdView.setOnPatternListener(new LockerPasswordListener(this));
    }
    /**
     * First entry in find-password mode, held until the confirmation arrives; empty means the next
     * Enter is taken as the first entry.
     */
    private String firstPassword="";
    /**
     * Keypad counterpart of initAppInfo, called after initKeypad because it uses passwordEdit,
     * titleText and appInfoLayout. The hint asks the user to set up a password when none is
     * stored. In unlock mode it puts the locked app's icon and label in the header.
     */
    public void setupView(){  
        String password = passwordStore.getKeyPassword();
        passwordEdit.setHint(TextUtils.isEmpty(password) ? getString(R.string.hint_setup_password):  getString(R.string.input_password_hint));
        if (MODE_UNLOCK == lockMode) {
            String packageName = getIntent().getStringExtra("packname");
            if (TextUtils.isEmpty(packageName))
                packageName = getPackageName();
            ApplicationInfo appInfo;
            Drawable icon;
            try {
                appInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo;
                // get icon
                icon = packageManager.getApplicationIcon(packageName);
                findViewById(R.id.lock_check_app).setVisibility(View.VISIBLE);
                findViewById(R.id.lock_app_icon)
                        .setBackgroundDrawable(icon);
                // get title
                CharSequence label = packageManager
                        .getApplicationLabel(appInfo);
                titleText.setText(label);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Runs even when the lookup failed, and hides the app strip when the locked package is
            // this app.
            if (packageName.equals(getPackageName()))
                appInfoLayout.setVisibility(View.GONE);
        }else if(MODE_FIND_PASSWORD == lockMode){//找回密码。
            String answer = passwordStore.getString("findpass_answer", "");
            String question = passwordStore.getString("findpass_question", "");
            // Both must be empty to redirect; if either is saved, the screen stays and asks for
            // the new password.
            if(TextUtils.isEmpty(answer) && TextUtils.isEmpty(question)){
                Bundle bundle= new Bundle();
                bundle.putString("findpass_type", "findpass_set_question_first");
                // With no recovery question or answer saved, the user is sent to set one up, and
                // this screen closes.
                ActivityMonitor.startWithExtras(getApplicationContext(), ForgetPasswordActivity.class, bundle);
                finish();
            }else{
                passwordEdit.setHint(getString(R.string.input_password_hint));
            }
        }
        
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /**
     * Dispatches every keypad, gesture and action button by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.gesture_forget_password:        	
            ActivityMonitor.start(Locker.this, ForgetPasswordActivity.class);
        	  break;
        case R.id.keypad_1:
            inputDigit("1");
            break;
        case R.id.keypad_2:
            inputDigit("2");
            break;
        case R.id.keypad_3:
            inputDigit("3");
            break;
        case R.id.keypad_4:
            inputDigit("4");
            break;
        case R.id.keypad_5:
            inputDigit("5");
            break;
        case R.id.keypad_6:
            inputDigit("6");
            break;
        case R.id.keypad_7:
            inputDigit("7");
            break;
        case R.id.keypad_8:
            inputDigit("8");
            break;
        case R.id.keypad_9:
            inputDigit("9");
            break;
        case R.id.keypad_zero:
            inputDigit("0");
            break;
        case R.id.keypad_remove:
            inputDigit("");
            break;
            
        case R.id.find_password:
            ActivityMonitor.start(Locker.this, ForgetPasswordActivity.class);
            break;
        case R.id.keypad_cancel:
            // Cancelling goes home instead of back to the locked app; in the uninstall case the
            // installer is killed as well.
            lockHelper.goHome();
            if(initUninstallPass){
                killPackageInstaller();
            }
            finish();
            break;
        case R.id.keypad_enter:
            String passwordInput = passwordEdit.getText().toString();
            // An empty field only shows a hint toast.
            if(passwordInput.length() <= 0){
                ToastUtil.show(getApplicationContext(), R.string.input_password_hint);
                return;
            }
            // Mode 1 (MODE_FIND_PASSWORD) sets a new password in two steps: the first Enter stores
            // the entry and clears the field, and the second must match it. "4321" then "4321"
            // saves it; "4321" then "1234" shows a mismatch toast and keeps "4321" as the first
            // entry.
            if (1 == lockMode) {
                if(firstPassword.length() == 0){
                    firstPassword = passwordInput;
                    ToastUtil.show(getApplicationContext(), R.string.confirm_password_again);
                    passwordEdit.setText("");
                    passwordEdit.setHint(getString(R.string.confirm_password_again));
                    return;
                }else if(firstPassword.length() > 0){
                  
                    if(!firstPassword.equals(passwordInput)){
                        ToastUtil.show(getApplicationContext(), R.string.twice_password_mismatch);
                        return;
                    }
                }
                
                // The saved password then also passes checkPassword below, so the "packname" lock
                // state is cleared as well.
                passwordStore.saveKeyPassword(passwordInput.toString());
                ToastUtil.show(getApplicationContext(), R.string.setupLockPasswordSuccess);
                finish();
            }
            // In other modes Enter checks the full entry again; in unlock mode onTextChanged will
            // usually have matched already.
            if (!checkPassword(passwordInput))
                ToastUtil.show(getApplicationContext(), R.string.input_wrong_password);
            break;
        default:
            break;
        }
        if (vibrateOnKey)
            AlertUtils.vibrate(getApplicationContext());

    }

    /**
     * Reads the mode and uninstall flag, creates the preference store and helpers, then picks the
     * UI. Unlock way "2", or find-password mode while MainEntry is disabled, selects the keypad;
     * "1" (the default) selects the gesture view. Any other number binds neither, and
     * Integer.parseInt throws NumberFormatException on a non-numeric value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locker);

        Bundle bundle = getIntent().getExtras();
        lockMode = (bundle == null ? MODE_SET_PASSWORD : bundle.getInt(
                INTENT_FLAG, MODE_UNLOCK));
        if(bundle!=null)
        initUninstallPass = bundle.getBoolean("init_unistaller_pass");

        packageManager = getPackageManager();

        passwordStore = new PasswordPrefs(getApplicationContext());

        lockHelper = new ActivityMonitor(getApplicationContext());
        vibrateOnKey = passwordStore.getBoolean("pref_vibrate_passkey", true);
        // True when the MainEntry component is disabled; in find-password mode this forces the
        // keypad.
        boolean iconHidden = packageManager
                .getComponentEnabledSetting(
                        new ComponentName(getApplicationContext(),
                                MainEntry.class)) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? true
                : false;
        int unlockType = Integer.parseInt(passwordStore.getString(
                "pref_list_unlock_way", "1"));
        if (2 == unlockType
                || (MODE_FIND_PASSWORD == lockMode && iconHidden)) {
            findViewById(R.id.lock_main_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.gesture_pwd_view).setVisibility(View.GONE);
            // initKeypad must run first, because setupView reads the fields it assigns.
            initKeypad();
            setupView();
        } else if (unlockType == 1) {
            findViewById(R.id.lock_main_layout)
                    .setVisibility(View.GONE);
            findViewById(R.id.gesture_pwd_view)
                    .setVisibility(View.VISIBLE);
            // initGestureView must run first, because initAppInfo writes to the views it looks up.
            initGestureView();
            initAppInfo();
        }

    }

    /**
     * Back outside find-password mode goes home and, in the uninstall case, kills the installer;
     * it returns false without calling the superclass handler for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && MODE_FIND_PASSWORD != lockMode) {
            lockHelper.goHome();
            if(initUninstallPass){
                killPackageInstaller();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by each setText in inputDigit; in unlock mode (2) the whole current text is checked,
     * so the screen unlocks as soon as the last correct digit lands, with no Enter needed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // input password
        if (2 == lockMode) {
            checkPassword(s.toString());
        }
    }
    /**
     * Kills each running process named "com.android.packageinstaller" by PID, then calls
     * restartPackage on that package. On API 8 and later it also calls killBackgroundProcesses
     * through reflection. Reflection failures are only printed.
     */
    private void killPackageInstaller(){
        ActivityManager activityManager=(ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int pid;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if(runningAppProcessInfo.processName.equals( "com.android.packageinstaller" )){
                Logger.debug(TAG, "  runningAppProcessInfo.processName"+runningAppProcessInfo.processName);
                pid=runningAppProcessInfo.pid;
                android.os.Process.killProcess(pid);

            }
        }
        // Below API 8 only restartPackage is called.
        if (Build.VERSION.SDK_INT < 8) {
              activityManager.restartPackage("com.android.packageinstaller");
         } else {
            try {
                // Looked up by name at run time; a missing class or method ends in a printed
                // exception and nothing else.
                Class amClass = Class.forName("android.app.ActivityManager");
               Method killBackgroundProcesses = amClass.getMethod("killBackgroundProcesses", new Class[] { String.class });
               try {
                activityManager.restartPackage("com.android.packageinstaller");
                killBackgroundProcesses.invoke(activityManager, "com.android.packageinstaller");
                Logger.debug(TAG, "killBackgroundProcesses");
                   } catch (IllegalArgumentException e) {
                	  e.printStackTrace();
                   } catch (IllegalAccessException e) {
                	   e.printStackTrace();
                   } catch (InvocationTargetException e) {
                	   e.printStackTrace();
                   }
            } catch (SecurityException e) {
            	  e.printStackTrace();
              } catch (NoSuchMethodException e) {
            	  e.printStackTrace();
            } catch (ClassNotFoundException e) {
            	e.printStackTrace();
            }

        }
    }
}
