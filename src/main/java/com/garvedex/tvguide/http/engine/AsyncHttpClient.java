package com.garvedex.tvguide.http.engine;

// The app's name for android-async-http 1.4.4's AsyncHttpClient (com.loopj.android.http), which provides all of its members.
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
