package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * Stand-in for the crash-reporting kit's certificate-pinning source (the real kit is not available
 * to this build): the key store that pinned connections trust.
 */
public interface CrashlyticsPinningInfoProvider {

    InputStream getKeyStoreStream();

    String getKeyStorePassword();
}
