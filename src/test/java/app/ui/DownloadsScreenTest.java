/*
 * Exercises the Downloads screen over rows saved with LocalFileDao and files of chosen lengths
 * written to Robolectric's external storage. Each test seeds rows with row(), then openDownloads
 * binds the app to a DownloadService instance the test holds and opens the screen from the left
 * drawer; layout() idles the main looper and measures the decor view so list children exist for
 * getChildAt. The tests cover ordering and type filtering, progress redraws driven through the
 * held service, deletion of ticked rows, and the rename dialog's refusal of an empty name.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import core.lite.Activity.MainActivity;
import core.lite.Model.FilterModel;
import core.lite.Model.LocalFileModel;
import core.lite.Model.LocalFileModel.DownloadStatus;

/** The Downloads screen on rows of the files table and files on Robolectric's storage. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /**
     * Kept so a test can push progress through the same service the activity is bound to.
     */
    private DownloadService service;
    private MainActivity activity;

    /**
     * Runs before and after each test, so a provider built for one test's application never
     * reaches another.
     */
    @Before
    @After
    public void freshDatabase() throws Exception {
        // DatabaseProvider is a static singleton, but each test has its own application and storage.
        Field instance = DatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Saves a row through the app's own dao and writes onDisk bytes of its file. */
    private static LocalFileModel row(String name, String ext, String type, DownloadStatus status,
                                      long size, int onDisk) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/app");
        folder.mkdirs();
        LocalFileModel m = new LocalFileModel();
        m.name = name;
        m.extension = ext;
        m.mediaType = type;
        m.status = status;
        m.size = size;
        m.path = folder.getPath() + "/";
        // The file holds onDisk bytes against the row's size, so clip's 1024 of 4096 bytes match
        // the "25% descargado" the screen shows.
        try (FileOutputStream out = new FileOutputStream(m.getFullPath())) {
            out.write(new byte[onDisk]);
        }
        new LocalFileDao().save(m);
        return m;
    }

    /** Starts the app bound to a service the test holds, and opens Descargas from the left drawer. */
    private ListView openDownloads() throws Exception {
        AppHost.startServer();
        service = Robolectric.buildService(DownloadService.class).create().get();
        // The bind hands back this same service's binder, so the activity talks to the instance
        // the test holds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                service.onBind(new Intent()));
        activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Opens the Downloads screen the way a tap on the left drawer's menu item would.
        activity.leftNavigationView.getMenu().performIdentifierAction(R.id.nav_my_collection, 0);
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FileListFragment);
        return layout();
    }

    private ListView layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // An exact 1080x1920 measure and layout make the ListView create its visible rows, which
        // getChildAt reads.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.listview);
    }

    private static LocalFileModel item(ListView list, int position) {
        return (LocalFileModel) list.getAdapter().getItem(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View dialogView(String tag) {
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void listsUnfinishedThenFinishedAndFiltersByType() throws Exception {
        row("photo", "jpg", "Image", DownloadStatus.Downloaded, 2048, 2048);
        row("notes", "pdf", "Document", DownloadStatus.Downloaded, 3072, 3072);
        row("clip", "mp4", "Video", DownloadStatus.Paused, 4096, 1024);
        ListView list = openDownloads();

        // Unfinished rows come first: the paused clip at position 0, then both downloaded files.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("clip", item(list, 0).name);
        assertEquals("En pausa", text(list.getChildAt(0), R.id.text_subtitle));
        // An unfinished row shows size and extension in text_date, while a downloaded row carries
        // them in text_label.
        assertEquals(StorageUtils.formatFileSize(4096) + " | mp4", text(list.getChildAt(0), R.id.text_date));
        assertEquals(DownloadStatus.Downloaded, item(list, 1).status);
        assertEquals(DownloadStatus.Downloaded, item(list, 2).status);
        assertEquals(StorageUtils.formatFileSize(2048) + " | jpg", text(list.getChildAt(1), R.id.text_label));

        shadowOf(activity).clickMenuItem(R.id.file_list_filter);
        View dialog = dialogView("dialog_filters");
        // The Pictures radio button is found by its FileType tag rather than by an id.
        View pictures = dialog.findViewById(R.id.filterView).findViewWithTag(FileType.TYPE_PICTURES);
        pictures.performClick();
        assertTrue(((RadioButton) pictures).isChecked());
        dialog.findViewById(R.id.btnApply).performClick();
        // The list is looked up and laid out again after the filter applies; only the Image row
        // remains.
        ListView filtered = layout();

        assertEquals(1, filtered.getAdapter().getCount());
        assertEquals("photo", item(filtered, 0).name);
    }

    @Test
    public void progressBroadcastRedrawsItsRow() throws Exception {
        row("photo", "jpg", "Image", DownloadStatus.Downloaded, 2048, 2048);
        row("song", "mp3", "Music", DownloadStatus.Pending, 4096, 0);
        LocalFileModel clip = row("clip", "mp4", "Video", DownloadStatus.Paused, 4096, 1024);
        ListView list = openDownloads();
        // Child 1 is clip, behind the pending song at 0, and its 1024 of 4096 bytes give 25%.
        assertEquals("25% descargado", text(list.getChildAt(1), R.id.text_title));

        // Progress goes through the held service, the one the screen is bound to, and the row
        // redraws to 40%.
        service.notifyProgress(clip.localId, 40);
        AppHost.waitFor(() -> text(list.getChildAt(1), R.id.text_title).startsWith("40"));
        assertEquals("40% descargado", text(list.getChildAt(1), R.id.text_title));

        // The pending song drawn into clip's row, as the list recycles rows, shows its own progress.
        View recycled = list.getAdapter().getView(0, list.getChildAt(1), list);
        assertEquals("0% descargado", text(recycled, R.id.text_title));
    }

    @Test
    public void deletesExactlyTheTickedFilesAndRows() throws Exception {
        LocalFileModel a = row("a", "pdf", "Document", DownloadStatus.Downloaded, 100, 100);
        LocalFileModel b = row("b", "pdf", "Document", DownloadStatus.Downloaded, 100, 100);
        LocalFileModel c = row("c", "pdf", "Document", DownloadStatus.Downloaded, 100, 100);
        ListView list = openDownloads();

        shadowOf(activity).clickMenuItem(R.id.file_list_select);
        // After switching to selection mode, layout redraws the rows so taps on them tick entries.
        layout();
        for (int i = 0; i < 3; i++) {
            // Rows are ticked by name, not position, so b stays unticked whatever order the three
            // downloaded rows take.
            if (!item(list, i).name.equals("b")) {
                list.getChildAt(i).performClick();
            }
        }
        BottomMenuView bar = activity.findViewById(R.id.bottomMenu);
        assertEquals("Borrar", bar.actionText.getText().toString());
        bar.actionText.performClick();
        dialogView("dialog_delete").findViewById(R.id.btnAccept).performClick();
        // Advances the main looper clock 700 ms so delayed steps of the deletion can run before
        // the list count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AppHost.waitFor(() -> ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount() == 1);

        // UiHandler dismisses the task's progress dialog after deleting the rows, so the latest
        // dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(a.getFullPath()).exists());
        assertTrue(new File(b.getFullPath()).exists());
        assertFalse(new File(c.getFullPath()).exists());
        // The database must agree with the files: only b's row is left, matched by localId.
        ArrayList<LocalFileModel> rows = new LocalFileDao().queryAll(new FilterModel(0));
        assertEquals(1, rows.size());
        assertEquals(b.localId, rows.get(0).localId);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void renameDialogRefusesAnEmptyName() throws Exception {
        row("notes", "pdf", "Document", DownloadStatus.Downloaded, 100, 100);
        ListView list = openDownloads();

        // In info mode a row tap opens the rename dialog prefilled with the file name.
        shadowOf(activity).clickMenuItem(R.id.file_list_info);
        layout();
        list.getChildAt(0).performClick();
        View dialog = dialogView("dialog_accept");
        EditText input = dialog.findViewById(R.id.new_client_field);
        assertEquals("notes", input.getText().toString());
        // A name of spaces only is refused just as an empty one is.
        input.setText("  ");
        dialog.findViewById(R.id.btnSave).performClick();

        // The error sits on the input, and the dialog stays added instead of closing.
        assertEquals("El nombre de archivo es demasiado corto.", String.valueOf(input.getError()));
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialog_accept").isAdded());
    }
}
