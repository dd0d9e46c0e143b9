/*
 * Collects service binders for other threads: each binder delivered by a connect callback goes
 * into an unbounded blocking queue, where a waiting thread can take it.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderQueueConnection implements ServiceConnection {
    public boolean connected;
    public final LinkedBlockingQueue binders;

    public BinderQueueConnection() {
        super();
        this.connected = false;
        this.binders = new LinkedBlockingQueue();
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // add never blocks on this unbounded queue, and disconnect removes nothing from it.
        this.binders.add(binder);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
    }
}
