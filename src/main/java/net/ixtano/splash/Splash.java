package net.ixtano.splash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;

import net.ixtano.privacy.R;

public class Splash extends Activity {

    /**
     * Reads a value from the application's manifest meta-data. A missing package or an absent
     * meta-data bundle (the NullPointerException case) yields null instead of an exception.
     */
    public static Object getMetaData(Context context, String metaKey) {
        Object value = null;
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = info.metaData.getSerializable(metaKey);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // No META_DATA value
            e.printStackTrace();
        }
        return value;
    }

    private void showSplashAd() {
        // The constructor already loads the stored ad data; loadAdData refills that same object
        // and returns it.
        SplashAdManager adManager = new SplashAdManager(this);
        SplashAdData adData = adManager.loadAdData();
        if (adData.isSplashAdAvailable()) {
            try {
                ImageView adImg = (ImageView) findViewById(R.id.img_splash_ad);
                findViewById(R.id.img_splash_ad).setVisibility(View.VISIBLE);
                // Decodes the whole image file on the main thread. A missing file jumps to the
                // catch, skipping the bitmap, the click handler and the count update.
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(adData.imgPath));
                adImg.setImageBitmap(bitmap);
                // Clicks open the ad only when it has a target URL.
                if (!TextUtils.isEmpty(adData.adUrl)) {
                    adImg.setOnClickListener(new SplashAdClickListener(this, adData));
                }
                adManager.updateDailyShowTimes();//展示了一次成功的
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // 增加对hidroid字体的支持
        TextView tvIxtano = (TextView) findViewById(R.id.tv_splash_ixtano);
        tvIxtano.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC),
                Typeface.ITALIC);
        TextView tvCopyRight = (TextView) findViewById(R.id.tv_splash_copyright);
        tvCopyRight.setText(getString(R.string.splash_copyright, Calendar.getInstance()
                .get(Calendar.YEAR)));

        showSplashAd();

        // All of the channel-specific UI below depends on this meta-data key; without it the
        // screen keeps its layout defaults.
        if (getMetaData(this, "UMENG_CHANNEL") != null) {
            // The title text and logo resource come from extras under SplashLauncher's keys, so
            // this branch expects the launching intent to carry them.
            Bundle bundle = getIntent().getExtras();
            String currentChannel = getMetaData(this, "UMENG_CHANNEL").toString();
            TextView tvStarting = (TextView) findViewById(android.R.id.text1);
            TextView tvTitle = (TextView) findViewById(R.id.tv_splash_title);
            tvTitle.setText(bundle.getString(SplashLauncher.appNameKey));
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(bundle.getInt(SplashLauncher.logoKey)), null, null);
            boolean isExclusive;
            // ExclusiveStarting is a semicolon-separated channel list; for example, the list a;b
            // with current channel b makes isExclusive true. Matching here is case-sensitive,
            // whereas the checks below ignore case.
            Object obj = getMetaData(this, "ExclusiveStarting");
            // A null or blank list means no channel is exclusive.
            if (obj != null && !obj.toString().trim().equals("")) {
                String[] apps = obj.toString().split(";");
                isExclusive = false;
                for (String app : apps) {
                    if (currentChannel.equals(app)) {
                        isExclusive = true;
                    }
                }
            } else {
                isExclusive = false;
            }
            // Each recognised channel name sets its own icon on the starting text, and two of them
            // also replace the text. An unrecognised exclusive channel leaves the text unchanged.
            if (isExclusive) {
                if (currentChannel.equalsIgnoreCase("goapk")) {
                    // 安智市场
                    tvStarting.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.ic_anzhi), null, null, null);
                }
                if (currentChannel.equalsIgnoreCase("hiapk")) {
                    tvStarting.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.ic_himarket), null, null, null);
                }
                if (currentChannel.equalsIgnoreCase("91")) {
                    // 91助手
                    tvStarting.setText(getString(R.string.splash_starting_91));
                    tvStarting.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.ic_91_logo), null, null, null);
                }
                if (currentChannel.equalsIgnoreCase("wandoujia")) {
                    // 豌豆荚
                    tvStarting.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.ic_wandoujia), null, null, null);
                }
                if (currentChannel.equalsIgnoreCase("baidu")) {
                    // 百度
                    tvStarting.setText(getString(R.string.starting_baidu));
                    tvStarting.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.ic_baidu), null, null, null);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The splash ends on its timer: Main's lock is off until then, so Back must not reveal it.
    }
}
