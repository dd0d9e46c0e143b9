package com.crashlytics.android.core;

/**
 * Stand-in for the crash-reporting kit's missing-dependency error (the real kit is not available to
 * this build); nothing here throws it.
 */
public class CrashlyticsMissingDependencyException extends RuntimeException {
}
