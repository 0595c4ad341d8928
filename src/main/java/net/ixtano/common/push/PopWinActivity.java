/*
 * Shows a push popup built from a PushInfo passed in the launching intent: an app info widget, a
 * headline, a "more" link and a grid of items. onCreate binds the static parts, creates an empty
 * PushItemList behind the grid adapter and, 500 ms later, posts a ListFetchTask on a new
 * HandlerThread. fetchPushList parses an XML feed from a URL into that same list, and item taps
 * open WebViewActivity on the item's link. The push id, saved across recreation, is used on
 * destroy to cancel the matching notification when the intent flags a download error.
 */
package net.ixtano.common.push;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.ixtano.common.R;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.ui.ActivityBase;
import net.ixtano.common.webview.WebViewActivity;

import org.xmlpull.v1.XmlPullParser;

public class PopWinActivity extends ActivityBase implements AdapterView.OnItemClickListener {

    private static final String KEY_PUSH_ID = "push_id";
    private long pushId;

    PushItemList pushList;
    GridView listView;
    TextView emptyView;
    private ScrollView scrollView;
    HotwordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_push_activity);
        CommonUtil.loadTestMode(this);

        PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        PushAppInfoWidget appInfoWidget = (PushAppInfoWidget) findViewById(R.id.push_appinfo);
        appInfoWidget.bindPushInfo(pushInfo);
        appInfoWidget.setShowButtonVisible(false);
        
        TextView tv = (TextView) findViewById(R.id.tv_popwin_realhot);
        tv.setText(pushInfo.liveNewsTitle);
        
        LinkTextView moreHotView = (LinkTextView) findViewById(R.id.tv_popwin_morehot);
        moreHotView.setLink(pushInfo.moreNewsTitle, pushInfo.moreNewsLink);
        
        // The saved id is used only when the intent's id is 0; it is stored as an int, so larger
        // ids come back cut to int range.
        pushId = pushInfo.pushId;
        if (pushId == 0)
        {
	        if (savedInstanceState != null) {
	            if (pushId == 0) {
	                pushId = savedInstanceState.getInt(KEY_PUSH_ID);
	            }
	        }
        }
        listView = (GridView) findViewById(android.R.id.list);
        pushList = new PushItemList();
        adapter = new HotwordsAdapter(this, pushList.items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        emptyView = (TextView) findViewById(android.R.id.empty);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);


        // The fetch runs off the main thread on a dedicated looper thread, after a 500 ms delay.
        HandlerThread listFetchThread = new HandlerThread(PopWinActivity.class.getName());
        listFetchThread.start();
        Handler handler = new Handler(listFetchThread.getLooper());
        handler.postDelayed(new ListFetchTask(this), 500);
    }

    
    /**
     * Appends to the pushList field and returns that same object, so repeated calls accumulate
     * items. A network or parse failure is printed, and the items parsed so far are kept.
     */
    final PushItemList fetchPushList(String urlStr) {
        XmlPullParser parser = Xml.newPullParser();
        InputStream inputStream = null;
        try {
            URL url = new URL(urlStr);
            inputStream = url.openStream();
            parser.setInput(inputStream, null);
            PushItem item = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Child fields are read only between an item start tag and its end tag;
                        // title/word, description, link/url and origimg are recognised, and
                        // nextText moves the parser to the child's end tag.
                        if ("item".equals(parser.getName())) {
                            item = new PushItem();
                        }
                        if (item != null) {
                            if ("title".equals(parser.getName()) || "word".equals(parser.getName())) {
                                item.setTitle(parser.nextText());
                            }
                            if ("description".equals(parser.getName())) {
                                item.setContent(parser.nextText());
                            }
                            if ("link".equals(parser.getName()) || "url".equals(parser.getName())) {
                                item.setLink(parser.nextText());
                            }
                            if ("origimg".equals(parser.getName())) {
                                item.iconUrl = parser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The item is added at its end tag and then cleared, so child tags outside
                        // any item are ignored.
                        if ("item".equals(parser.getName())) {
                            pushList.addItem(item);
                            item = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pushList;
    }

    @Override
    protected void onDestroy() {
    	if (getIntent().getBooleanExtra("is_download_error", false))
    	{
	    	NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	        // The id is cast to int so it matches the id PushAlarmReceiver used, with the same
	        // cast, when posting the notification.
	        nm.cancel((int)pushId);
    	}
        
        CommonUtil.killSelfIfIdleSimple(this);

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        PushItem info = (PushItem) adapterView.getAdapter().getItem(position);
        
        // Opens the tapped item's link in WebViewActivity under the "url" extra, the same key
        // LinkSpan uses.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", info.link);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PUSH_ID, (int) pushId);
    }
}
