/*
 * Compound view showing one pushed app: title, version, size, description, an action button and a
 * collapsible gallery of screenshots with dot indicators. bindPushInfo must run before any click,
 * since it sets the url, type, app name and loadPicText that the handlers read; it also starts
 * icon loading on a new HandlerThread. The shrink button toggles the gallery and, while no images
 * are loaded, posts a ScreenshotLoadTask on another new thread. The open button either views a web
 * link or starts a download, then forwards the click to any listener set through setClickListener.
 */
package net.ixtano.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixtano.common.R;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadTask;

public class PushAppInfoWidget extends FrameLayout implements View.OnClickListener {
    private String type;

    private String url;
    private long appId;
    private String appName;

    Context context;
    
    TextView loadPicText;
    
	private Button shrinkButton;
	
	private Button showButton;
	private Button openButton;
	private PushInfo pushInfo;
    private View.OnClickListener clickListener;
    
    private Gallery gallery;
    ImageAdapter imageAdapter;
    Handler handler = new PushWidgetHandler(this);
    private LinearLayout focusPoints;
    
    public PushAppInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.common_push_app_info, this);
        
		shrinkButton = (Button)findViewById(android.R.id.button2);
		shrinkButton.setOnClickListener(this);
		
		showButton = (Button)findViewById(android.R.id.button3);
		showButton.setOnClickListener(this);
		
		openButton = (Button)findViewById(android.R.id.button1);
		openButton.setOnClickListener(this);
		
		gallery = (Gallery)findViewById(R.id.gl_intro_images);
		
		focusPoints = (LinearLayout)findViewById(R.id.img_focus_point);
		
        imageAdapter = new ImageAdapter(context);
        gallery.setAdapter(imageAdapter);
        
        gallery.setOnItemSelectedListener(new PushSelectionListener(this));        

    }
    
    private void openTarget()
    {
        // The type comes from popAppPkgname. Exactly "type.web" opens url in a viewer; any other
        // non-null value not starting with "type" downloads url; null or other "type" values do
        // nothing.
        if (type != null && type.equals("type.web")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } else if ((type != null)
                   && !type.startsWith("type")) {
            // appId is the push id cast to int, and a new ApkInstallHandler is passed as the file
            // handler for the download.
            DownloadTask downloadTask = new DownloadTask(context, url, (int)appId, appName, context.getString(R.string.str_connecting), new ApkInstallHandler(), 0, 0);
            downloadTask.start();
        }

    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button2:
			
            // bShow is the state before the click, so a visible gallery is hidden and the button
            // then reads "expand".
            boolean bShow = (gallery.getVisibility() == VISIBLE);
            
            int nVisibility = bShow? GONE: VISIBLE;
            gallery.setVisibility(nVisibility);
           
           focusPoints.setVisibility(nVisibility);
    
           
           shrinkButton.setText(bShow ? context.getString(R.string.expand) : context.getString(R.string.shrink));
		   // The loading text shows only when the gallery is being opened with no images; on
		   // collapse, or when images are loaded, it is hidden.
		   loadPicText.setVisibility(bShow || imageAdapter.getCount()>0? View.GONE : View.VISIBLE);
		   // Each click while the adapter is still empty posts another load on a new thread.
		   if(imageAdapter.getCount() <= 0)
		   {
			   loadImages(pushInfo);
		   }
		   
			break;

		case android.R.id.button1:
			openTarget();
			if(clickListener != null)
			{
				clickListener.onClick(v);				
			}
			break;


		}


	}
	/**
	 * Rebuilds the row of dots from scratch: for length 3 and index 1 it shows dark, green, dark.
	 */
	void showFocusDots(int length, int currentIndex)
	{
    	focusPoints.removeAllViews();
    	
        for (int i = 0; i < length; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(currentIndex == i ? R.drawable.ic_dot_green: R.drawable.ic_dot_dark);
            focusPoints.addView(iv);
        }

	}
    private void loadImages(PushInfo pushInfo)
    {
        HandlerThread imageThread = new HandlerThread(context.getPackageName());
        imageThread.start();
        Handler imageHandler = new Handler(imageThread.getLooper());
        imageHandler.post(new ScreenshotLoadTask(this, pushInfo));
    }
    
    public void setClickListener(View.OnClickListener clickListener)
    {
    	this.clickListener = clickListener;
    }
    
    public void bindPushInfo(PushInfo pushInfo) {
    	
        this.url = pushInfo.popButtonLink;
        this.type = pushInfo.popAppPkgname;
        this.appId = pushInfo.pushId;
        
        this.pushInfo = pushInfo;

        ((TextView) findViewById(R.id.tv_popwin_recommend_title_left)).setText(pushInfo.recomAppTitle);
        
        LinkTextView moreAppsView = ((LinkTextView) findViewById(R.id.tv_popwin_recommend_title_right));
        moreAppsView.setLink(pushInfo.recomMoreAppTitle, pushInfo.recomMoreAppLink);
        
        ((TextView) findViewById(R.id.tv_popwin_app_title)).setText(appName = pushInfo.popTitle);
        ((TextView) findViewById(R.id.tv_popwin_app_ver)).setText(TextUtils.isEmpty(pushInfo.popAppVersionName) ? ""
                : context.getString(R.string.str_pop_app_vername)
                        + pushInfo.popAppVersionName);
        ((TextView) findViewById(R.id.tv_popwin_app_size)).setText(TextUtils.isEmpty(pushInfo.popAppSize) ? ""
                : context.getString(R.string.str_pop_app_size_name)
                        + pushInfo.popAppSize);
        ((TextView) findViewById(R.id.tv_popwin_app_desc)).setText(pushInfo.popContent);
        
		loadPicText = (TextView) findViewById(R.id.tv_loadpic);
        
    	openButton.setText(pushInfo.popButton);

		// split drops trailing empty strings, so "a.png;;" yields one URL and shows the button,
		// while ";" yields none and hides it.
		String[] urls = pushInfo.popAppShotUrls.split(";");
		boolean hasUrl = false;
		for (String u : urls) {
			if(!TextUtils.isEmpty(u))
			{
				hasUrl = true;
				break;
			}
		}
		
		shrinkButton.setVisibility(hasUrl? VISIBLE: GONE);

        HandlerThread iconThread = new HandlerThread(context.getPackageName());
        iconThread.start();
        Handler iconHandler = new Handler(iconThread.getLooper());
        iconHandler.post(new IconLoadTask(this, pushInfo));
    }
 
   
	public void setShowButtonVisible(boolean visible)
	{
		showButton.setVisibility(visible? VISIBLE: GONE);
	}
    
}
