/*
 * Builds its screen in code, a black frame with a centred VideoView, then starts the stream named
 * by the extra. Every failure goes through onStreamError, which shows a toast and finishes the
 * activity. That covers an empty extra at once and a player error later.
 */
package com.garvedex.tvguide.util.streaming;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Plays the live stream whose URL comes in the "stream" extra, full screen with the platform
 * player controls. Without a URL, or when the stream cannot be played, a message is shown and the
 * screen closes.
 */
public class StreamingPlayerAct extends Activity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window's features are fixed once its content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		videoView = new VideoView(this);
		// WRAP_CONTENT height with centre gravity leaves the video letterboxed on the black
		// background.
		root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);

		String stream = getIntent().getStringExtra("stream");
		if (stream == null || stream.trim().length() == 0) {
			// videoView already exists at this point, so onPause still works after this early
			// finish.
			onStreamError();
			return;
		}

		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				onStreamError();
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own on top of the toast.
				return true;
			}
		});
		videoView.setVideoURI(Uri.parse(stream.trim()));
		videoView.start();
	}

	private void onStreamError() {
		Toast.makeText(this, "Streaming tidak tersedia", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}
}
