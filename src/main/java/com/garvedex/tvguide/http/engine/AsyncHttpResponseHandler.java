/*
 * Holds each response handler strongly, in one static set shared by all handlers, from its
 * request's start until its finish message is handled. sendMessage adds the handler on the start
 * message and handleMessage removes it on the finish message.
 */
package com.garvedex.tvguide.http.engine;

import android.os.Message;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// The app's subclass of android-async-http 1.4.4's AsyncHttpResponseHandler (com.loopj.android.http): it keeps a started
// request's handler reachable until the request has finished.
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	// 1.4.4's ResponderHandler reaches its handler only through a WeakReference, so a garbage collection
	// between a request's end and the main thread's turn drops the callbacks. A started request's
	// handler is held here until its finish message has been handled.
	private static final Set<AsyncHttpResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	@Override
	protected void sendMessage(Message msg) {
		// The set is synchronized because adds and removes can come from different threads: this
		// one from the request's side, handleMessage from the handler's thread.
		if (msg.what == START_MESSAGE)
			PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
		} finally {
			// The removal sits in finally, so a callback that throws still releases the handler
			// instead of leaving it in the static set for good.
			if (msg.what == FINISH_MESSAGE)
				PENDING.remove(this);
		}
	}
}
