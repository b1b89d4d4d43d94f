/*
 * Holds the app's cloud-to-device message permission name.
 */
package com.garvedex.tvguide;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garvedex.tvguide.permission.C2D_MESSAGE";
    }
}
