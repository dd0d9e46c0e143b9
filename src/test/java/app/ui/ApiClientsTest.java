package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import core.lite.Activity.MainActivity;
import core.lite.Model.RecommendedCollectionModel;

/** The app's REST clients as the app joins them, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {

    /** Runs the synchronous download call on a worker, as DownloadTask does, while the main looper delivers. */
    private static int download(DownloadApi api, String id) throws Exception {
        FutureTask<Integer> task = new FutureTask<>(() -> api.download(id));
        new Thread(task).start();
        AppHost.waitFor(task::isDone);
        return task.get();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recommendedPagesReachCollectionsFragmentAndAppend() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        CollectionsFragment fragment = (CollectionsFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        PaginatedListView list = fragment.getView().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // Header, 30 collections of page 1, footer.
        AppHost.waitFor(() -> adapter.getCount() == 32);
        assertEquals(32, adapter.getCount());
        list.setSelection(30);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolled to the end: page 2 brings the last 2 of the 32 recommended collections, after page 1.
        AppHost.waitFor(() -> adapter.getCount() == 34);
        assertEquals(34, adapter.getCount());
        assertEquals("Lo-fi beats", ((RecommendedCollectionModel) adapter.getItem(1)).name);
        assertEquals("Series clásicas", ((RecommendedCollectionModel) adapter.getItem(32)).name);
    }

    @Test
    public void downloadApiAuthorizesThenGetsUrlAndSize() throws Exception {
        AppHost.startServer();
        assertFalse(prefs().contains("AuthApiKey"));
        // 403 without a key: the client asks /authorize, stores the key and replays.
        download(new DownloadApi(), "1001");
        AppHost.waitFor(() -> prefs().contains("AuthApiKey"));
        DownloadApi api = new DownloadApi();
        assertEquals(200, download(api, "1001"));
        assertEquals("http://files.example/files/1001/Lisboa%2001.jpg", JsonHelper.Parsers.parser.parseDownloadUrl(api.responseJson));
        assertEquals(4939171L, JsonHelper.Parsers.parser.parseFileSize(api.responseJson));
        // A second request on the same client waits for its own status.
        assertEquals(404, download(api, "999999"));
    }

    @Test
    public void unknownIdReachesTheErrorPathWithItsStatus() throws Exception {
        AppHost.startServer();
        download(new DownloadApi(), "999999");
        AppHost.waitFor(() -> prefs().contains("AuthApiKey"));
        assertEquals(404, download(new DownloadApi(), "999999"));
    }
}
