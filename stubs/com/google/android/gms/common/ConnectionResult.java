package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for the play-services connection result (not a dependency of this build), holding only
 * the fields and constructor that ConnectionResultCreator reads and writes.
 */
public final class ConnectionResult {

    public final int ˊ;
    public final int ˋ;
    public final PendingIntent ˎ;
    public final String ˏ;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.ˊ = versionCode;
        this.ˋ = statusCode;
        this.ˎ = resolution;
        this.ˏ = message;
    }
}
