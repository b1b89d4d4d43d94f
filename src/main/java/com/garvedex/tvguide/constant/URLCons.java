/*
 * Holds three fixed HTTPS addresses: a base endpoint plus a Facebook page and a Twitter page.
 */
package com.garvedex.tvguide.constant;

public class URLCons {
    public static final String BASE_URL = "https://api.example/guide_api/catch";
    public static final String FB_URL = "https://www.facebook.com/examplepage";
    public static final String TWITTER_URL = "https://twitter.com/examplepage";
}
