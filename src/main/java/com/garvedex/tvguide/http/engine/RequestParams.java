package com.garvedex.tvguide.http.engine;

// The app's name for android-async-http 1.4.4's RequestParams (com.loopj.android.http), which provides all of its members.
public class RequestParams extends com.loopj.android.http.RequestParams {
}
