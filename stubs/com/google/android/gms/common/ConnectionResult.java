package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for the play-services connection result (not a dependency of this build), holding only
 * the fields and constructor that ConnectionResultCreator reads and writes.
 */
public final class ConnectionResult {

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
