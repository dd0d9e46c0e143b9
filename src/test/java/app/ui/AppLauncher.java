/*
 * Launches MainActivity through AppHost with a launcher intent, waits until the first list has
 * rows and the image loader is idle, then prints every visible non-empty text and saves a PNG of
 * the decor view. It runs under native graphics on a 360x640 dp xxhdpi screen, so drawing the
 * decor view yields real pixels for the screenshot.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import core.lite.Activity.MainActivity;
import core.lite.R;

/**
 * The start command (README "Start the app"), not a test: starts the stand-in server, then App and
 * MainActivity as the launcher does, lets the first screen load, prints its visible texts and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
        ListView list = activity.findViewById(R.id.listView);
        ImageLoader images = ImageCacheManager.getInstance().imageLoader;
        // More than one child means rows past the first are laid out, and empty inFlight and
        // batched mean no image request is still pending, so the screenshot includes loaded
        // images.
        AppHost.waitFor(() -> list.getChildCount() > 1 && images.inFlight.isEmpty() && images.batched.isEmpty());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
