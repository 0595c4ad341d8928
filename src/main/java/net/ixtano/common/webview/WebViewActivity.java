/*
 * Shows a web page in a WebView and keeps its toolbar in step with it. Each finished page load
 * sets the back and forward icons from the history, and each button drives the same WebView.
 * JavaScript is enabled, and the start url is kept as homeUrl so the home button can load it
 * again.
 */
package net.ixtano.common.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.ixtano.common.R;
import net.ixtano.common.ui.ActivityBase;

/**
 * In-app browser: opens the "url" extra, with back, forward, refresh, home and exit buttons.
 */
public class WebViewActivity extends ActivityBase implements View.OnClickListener {
	private WebView webView;
	private TextView backButton;
	private TextView forwardButton;
	private String homeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview_main);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page loads change the back and forward history, so the icons are refreshed when each
		// page finishes.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				updateButtons();
			}
		});
		// The back button is the view with id img_preview and forward is img_next; onClick matches
		// the same ids.
		backButton = (TextView) findViewById(R.id.img_preview);
		forwardButton = (TextView) findViewById(R.id.img_next);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		findViewById(R.id.img_refresh).setOnClickListener(this);
		findViewById(R.id.img_home).setOnClickListener(this);
		findViewById(R.id.img_exit).setOnClickListener(this);

		homeUrl = getIntent().getStringExtra("url");
		webView.loadUrl(homeUrl);
	}

	/**
	 * Gives each icon its normal or off image by whether that history step exists, with the
	 * drawable placed above the text.
	 */
	final void updateButtons() {
		backButton.setCompoundDrawablesWithIntrinsicBounds(0, webView.canGoBack()
				? R.drawable.ic_webview_backward_default : R.drawable.ic_webview_backward_off, 0, 0);
		forwardButton.setCompoundDrawablesWithIntrinsicBounds(0, webView.canGoForward()
				? R.drawable.ic_webview_forward_default : R.drawable.ic_webview_forward_off, 0, 0);
	}

	/**
	 * Back and forward act only when the history allows them; exit finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_preview) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (id == R.id.img_next) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (id == R.id.img_refresh) {
			webView.reload();
		} else if (id == R.id.img_home) {
			webView.loadUrl(homeUrl);
		} else if (id == R.id.img_exit) {
			finish();
		}
	}

	/**
	 * The system back key first walks back through the page history and leaves the activity only
	 * from the first page.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
