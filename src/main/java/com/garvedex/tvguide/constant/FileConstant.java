/*
 * Holds fixed string parts for local file naming: two base names, a ".jpg" extension, a capture
 * prefix and a directory beginning with a slash.
 */
package com.garvedex.tvguide.constant;

public class FileConstant {
    public static final String AVATAR_FILE = "avatar";
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String TEMP_FILE = "temp";
    public static final String CAPTURE_PREFIX = "capt_";
    public static final String DIR = "/tvguide";
}
