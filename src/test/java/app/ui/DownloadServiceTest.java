package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import core.lite.Model.FileModel;
import core.lite.Model.LocalFileModel;

/** DownloadService as the app starts it, its tasks asking the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private ServiceController<DownloadService> controller;
    private DownloadManager manager;

    @Before
    public void createService() throws Exception {
        // DatabaseProvider is a static singleton; each test has its own application and storage.
        Field instance = DatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppHost.startServer();
        controller = Robolectric.buildService(DownloadService.class).create();
        Field field = DownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        manager = (DownloadManager) field.get(controller.get());
    }

    @After
    public void destroyService() {
        controller.destroy();
        AppHost.waitFor(manager.executor::isTerminated);
    }

    /** The intent DownloadConfirmDialog sends (SaveToMemory 1: the stored internal choice), with that much free space. */
    private void download(int fileId, int freeBlocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, freeBlocks, freeBlocks);
        FileModel file = new FileModel();
        file.fileId = fileId;
        file.name = "Cálculo tema 01";
        file.extension = "pdf";
        file.size = 85972;
        file.mediaType = "Document";
        controller.withIntent(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("DownloadItem", file).putExtra("SaveToMemory", 1)).startCommand(0, 1);
    }

    @Test
    public void downloadItemSavesPendingRowAndSubmitsItsTask() throws Exception {
        download(1005, 1000);
        assertEquals(1, manager.futures.size());
        int localId = manager.futures.keyAt(0);
        LocalFileModel row = new LocalFileDao().getById(localId);
        assertEquals(LocalFileModel.DownloadStatus.Pending, row.status);
        assertEquals(1005, row.fileId);
        // The task's synchronous /download call can wait out its own 7 s timeout.
        Future<Void> task = manager.futures.get(localId);
        for (int i = 0; i < 3; i++) {
            AppHost.waitFor(task::isDone);
        }
        // It stored the target folder, then its first status write met updateStatus's blank where clause.
        assertTrue(assertThrows(ExecutionException.class, task::get).getCause() instanceof IllegalArgumentException);
        row = new LocalFileDao().getById(localId);
        assertTrue(row.path.startsWith(Environment.getExternalStorageDirectory() + "/Download/"));
        assertEquals(LocalFileModel.DownloadStatus.Pending, row.status);
    }

    @Test
    public void thirdTaskIsQueuedWithTheListToastAndShutdownCancelsIt() {
        download(1005, 1000);
        download(1006, 1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With 2 tracked tasks hasCapacity asks the pool, which never grows past its 2 core threads
        // (the queue is unbounded), so it stays below its maximum of 18 and the task is taken.
        download(1007, 1000);
        assertEquals("Archivo añadido a la lista de descargas.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, manager.futures.size());
        // Shutdown cancels the queued task too, not only those whose row is Downloading.
        Future<Void> queued = manager.futures.valueAt(2);
        controller.withIntent(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("shutdownService", true)).startCommand(0, 2);
        assertTrue(queued.isCancelled());
        assertEquals(0, manager.futures.size());
    }

    @Test
    public void codesReachARegisteredClient() throws Exception {
        List<String> received = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what + ":" + msg.arg1 + ":" + msg.arg2);
            }
        });
        Message register = Message.obtain(null, 10);
        register.replyTo = client;
        Messenger service = new Messenger(controller.get().onBind(new Intent()));
        service.send(register);
        manager.progressHandler.sendMessage(Message.obtain(null, 0, 7, 0));
        manager.progressHandler.sendMessage(Message.obtain(null, 1, 7, 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0:7:0", "5:7:40"), received);
        // Failure stores Error first: updateStatus's blank where clause throws before notifyFailed sends 3.
        manager.progressHandler.sendMessage(Message.obtain(null, 3, 7, 0));
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());

        // A client's cancel (code 1, sent by the delete button) is answered with code 1, not 7.
        download(1005, 1000);
        int localId = manager.futures.keyAt(0);
        service.send(Message.obtain(null, 1, localId, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1:" + localId + ":0", received.get(received.size() - 1));
    }

    @Test
    public void noSpaceForANewDownloadStartsNothing() {
        // The file has no row yet, so no row is marked Error (its remote id is no local id).
        download(1005, 0);
        assertEquals(0, manager.futures.size());
        assertNull(new LocalFileDao().getById(1));
    }
}
