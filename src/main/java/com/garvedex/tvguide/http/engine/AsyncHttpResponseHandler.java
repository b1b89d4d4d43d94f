package com.garvedex.tvguide.http.engine;

// The app's name for android-async-http 1.4.4's AsyncHttpResponseHandler (com.loopj.android.http), which provides all of its members.
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
