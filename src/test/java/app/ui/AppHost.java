package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import core.lite.Activity.MainActivity;

/**
 * The host's part in the tests: the stand-in API server on loopback, reached through the JVM's proxy
 * setting, DownloadService's binder handed to bindService as Android would, and MainActivity started as
 * the launcher starts it.
 */
public final class AppHost {
    private static int port;

    private AppHost() {
    }

    /** Starts the stand-in server once and points every request at it through the proxy setting. */
    public static synchronized void startServer() throws Exception {
        if (port == 0) {
            port = server.ApiServer.start(0).getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static ActivityController<MainActivity> startMain(Intent intent) throws Exception {
        startServer();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent()));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.get().findViewById(android.R.id.content).getRootView().layout(0, 0, 1080, 1920);
        return controller;
    }

    /** Runs the main looper until done says so, or ten seconds have passed. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The fragment the screen shows. */
    public static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs a second of frames, each drawn as the screen would draw it, so that drawer slides end. */
    public static void settle(MainActivity activity) {
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            activity.getWindow().getDecorView().draw(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
