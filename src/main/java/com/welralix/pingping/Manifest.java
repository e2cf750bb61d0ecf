/*
 * Holds string constants naming two Android platform permissions, grouped in a nested permission
 * class.
 */
package com.welralix.pingping;

public final class Manifest {

    public static final class permission {
        public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
