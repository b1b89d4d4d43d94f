/*
 * Shows a video page in a full-window WebView built in code. The activity forwards its pause,
 * resume and destroy calls to the WebView, which is created before the extra is checked.
 */
package com.garvedex.tvguide.util.streaming;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video of the "youtube" extra in a WebView. The extra is either a full URL, loaded as
 * it is, or a bare YouTube video id, which is turned into its watch page.
 */
public class VideoPlayerAct extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		webView = new WebView(this);
		// The video page's player needs JavaScript.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links of the page open here, not in a browser; the chrome client lets the page's player
		// run.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);

		String video = getIntent().getStringExtra("youtube");
		if (video == null || video.trim().length() == 0) {
			// webView already exists here, so onDestroy can still destroy it after this early
			// finish.
			finish();
			return;
		}
		video = video.trim();
		// Any text containing "://" counts as a URL. A bare id is appended to the watch-page
		// prefix, so abc123 ends up as its v= parameter.
		if (!video.contains("://")) {
			video = "https://www.youtube.com/watch?v=" + video;
		}
		webView.loadUrl(video);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// WebView.onPause makes a best-effort pause of the page's work, such as animations, while
		// the screen is hidden; onResume restarts it.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// After destroy() the WebView must not be used again.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Back goes back in the page history first, then leaves.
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
