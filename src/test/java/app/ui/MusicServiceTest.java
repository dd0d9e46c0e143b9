/*
 * Drives MusicService under Robolectric through its start intent and through a Messenger bound to
 * it, then checks the shadow media player and the replies the service sends back. Each test builds
 * a three-song playlist of empty files in the app's files directory and registers each file's data
 * source with ShadowMediaPlayer. It then starts the service with the playlist and a selected
 * index. Messages go to the service's Messenger with replyTo set to client, whose handler copies
 * every reply into received, and send idles the main looper after each message so replies have
 * landed before the next assertion. Two tests open RemotePlayerFragment in MainActivity and route
 * its bindService to the service's binder to check the screen against the service's status.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import core.lite.Activity.MainActivity;
import core.lite.Model.LocalFileModel;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copies of every message the service sends back to client, in arrival order; tests read the
     * last entry as the latest status.
     */
    private final ArrayList<Message> received = new ArrayList<>();
    /**
     * Message.obtain(msg) copies the reply because the looper recycles the original once the
     * handler returns; the callback returns add's result, true, so the message counts as handled.
     */
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), msg -> received.add(Message.obtain(msg))));

    /** Three downloaded Music files, each known to the media player shadow as a three-minute song. */
    private ArrayList<LocalFileModel> playlist() throws Exception {
        ArrayList<LocalFileModel> songs = new ArrayList<>();
        for (String name : new String[]{"uno", "dos", "tres"}) {
            LocalFileModel song = new LocalFileModel();
            song.name = name;
            song.extension = "mp3";
            song.mediaType = "Music";
            song.size = 3000000;
            song.status = LocalFileModel.DownloadStatus.Downloaded;
            song.path = app.getFilesDir() + "/";
            // An empty file is enough at the song's full path; the duration the player sees comes
            // from the media info registered next.
            new File(song.getFullPath()).createNewFile();
            // MediaInfo(180000, 0) gives a 180000 ms, three-minute duration and a 0 ms preparation
            // delay, so preparing finishes without waiting.
            ShadowMediaPlayer.addMediaInfo(source(song), new ShadowMediaPlayer.MediaInfo(180000, 0));
            songs.add(song);
        }
        return songs;
    }

    private DataSource source(LocalFileModel song) {
        // Registration and every assertion build the source the same way, so the player's source
        // equals this one only when the service opened the same path.
        return DataSource.toDataSource(app, Uri.parse(song.getFullPath()));
    }

    /** The player screen's arguments: the playlist and the selected song. */
    private Intent selection(ArrayList<LocalFileModel> songs, int selected) {
        Intent intent = new Intent(app, MusicService.class);
        // The song and the list go in as parcelables under selected_item and download_item, the
        // same keys the player screen's arguments use in the third test.
        intent.putExtra("selected_item", songs.get(selected));
        intent.putParcelableArrayListExtra("download_item", songs);
        return intent;
    }

    private ServiceController<MusicService> start(ArrayList<LocalFileModel> songs, int selected) {
        // Creates the service and delivers the intent once with start id 1; binding is done
        // separately by each test through onBind.
        return Robolectric.buildService(MusicService.class, selection(songs, selected)).create().startCommand(0, 1);
    }

    private void send(Messenger service, int what) throws Exception {
        Message message = Message.obtain(null, what);
        // replyTo is what lets the service answer, and its answers end up in received.
        message.replyTo = client;
        service.send(message);
        // Idling runs the queued work on the main looper, including the client handler's copy of
        // each reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsSelectedSongAndNextPreviousStopAtTheEnds() throws Exception {
        ArrayList<LocalFileModel> songs = playlist();
        // Index 1 is dos, the middle song, so one step in each direction is possible before an end
        // is reached.
        MusicService service = start(songs, 1).get();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        // 5 and then 4 is the order every test here sends before expecting the selected song to
        // play.
        send(messenger, 5);
        send(messenger, 4);
        assertEquals(source(songs.get(1)), shadowOf(service.player).getDataSource());
        assertTrue(service.player.isPlaying());
        // From index 1 the first 2 reaches tres and the second finds no next song, so the source
        // stays on tres.
        send(messenger, 2);
        send(messenger, 2);
        assertEquals(source(songs.get(2)), shadowOf(service.player).getDataSource());
        // Three 1s from index 2 go to 1, then to 0, then hold at 0, the first song.
        send(messenger, 1);
        send(messenger, 1);
        send(messenger, 1);
        assertEquals(source(songs.get(0)), shadowOf(service.player).getDataSource());
        assertTrue(service.player.isPlaying());
        // The last reply is the status after the final step: obj is the current song, and its data
        // flags isfirst for index 0.
        Message status = received.get(received.size() - 1);
        assertEquals("uno", ((LocalFileModel) status.obj).name);
        assertTrue(status.getData().getBoolean("isfirst"));
    }

    @Test
    public void aNewSelectionWhilePausedPlaysTheNewSong() throws Exception {
        ArrayList<LocalFileModel> songs = playlist();
        // Song 0 starts selected; a second start intent later selects song 2 while the same
        // service keeps running.
        ServiceController<MusicService> controller = start(songs, 0);
        // Calls in a wrong state put the shadow player in its error state, as on a device.
        shadowOf(controller.get().player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Messenger messenger = new Messenger(controller.get().onBind(new Intent()));
        send(messenger, 5);
        send(messenger, 4);
        // The third message goes while the song plays; by the test's name it leaves the song
        // paused.
        send(messenger, 3);
        // withIntent replaces the controller's intent and startCommand delivers it with start id
        // 2, as a second startService of the same service would.
        controller.withIntent(selection(songs, 2)).startCommand(0, 2);
        send(messenger, 4);
        // Under EMULATE, isPlaying is true only if every call the service made to switch to the
        // new source happened in a state MediaPlayer allows.
        assertEquals(source(songs.get(2)), shadowOf(controller.get().player).getDataSource());
        assertTrue(controller.get().player.isPlaying());
    }

    @Test
    public void statusMessageSetsTitleAndButtonsOfThePlayerScreen() throws Exception {
        ArrayList<LocalFileModel> songs = playlist();
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // This service is created but not started; its start intent is the one the fragment sends
        // later.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        // With this mapping, a bindService for MusicService connects to this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.get().onBind(new Intent()));
        Bundle arg = new Bundle();
        arg.putParcelable("selected_item", songs.get(0));
        arg.putParcelableArrayList("download_item", songs);
        // Song 0 is selected, so the screen should show uno with previous unavailable.
        activity.showFragment(RemotePlayerFragment.class, arg, true, true);
        activity.getFragmentManager().executePendingTransactions();
        // A tap before the service connects is dropped.
        activity.findViewById(R.id.nextButton).performClick();
        // getNextStartedService hands back started intents oldest first; the loop skips intents
        // for other services until it reaches MusicService's.
        Intent started = shadowOf(app).getNextStartedService();
        while (!MusicService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The intent the fragment built is delivered by hand, after which the service reports its
        // status to the bound screen.
        service.withIntent(started).startCommand(0, 1);
        TextView title = activity.findViewById(R.id.titleView);
        AppHost.waitFor(() -> "uno".equals(title.getText().toString()));
        assertEquals("uno", title.getText().toString());
        // Song 0 has no previous song, so previous is dimmed to alpha 0.5 while next stays at 1;
        // the delta of 0 makes both comparisons exact.
        assertEquals(0.5f, activity.findViewById(R.id.prevButton).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.nextButton).getAlpha(), 0f);
        ImageView play = activity.findViewById(R.id.playButton);
        // play_128 shows while the song is not playing yet.
        assertEquals(R.drawable.play_128, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        // The icon turns to pause_128 only after the tap's message reaches the service and its
        // reply reaches the screen.
        AppHost.waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.pause_128);
        assertTrue(service.get().player.isPlaying());
        assertEquals(R.drawable.pause_128, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playerScreenWithoutArgumentsShowsTheRunningSong() throws Exception {
        // The service is already running with song 1 before any player screen exists.
        ServiceController<MusicService> service = start(playlist(), 1);
        MainActivity activity = AppHost.startMain(new Intent()).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.get().onBind(new Intent()));
        // With null arguments the screen has no song of its own, so the title can only come from
        // the service's status.
        activity.showFragment(RemotePlayerFragment.class, null, true, true);
        activity.getFragmentManager().executePendingTransactions();
        TextView title = activity.findViewById(R.id.titleView);
        AppHost.waitFor(() -> "dos".equals(title.getText().toString()));
        assertEquals("dos", title.getText().toString());
    }

    @Test
    public void closeStopsTheServiceAndSendsCode3() throws Exception {
        ServiceController<MusicService> controller = start(playlist(), 0);
        Messenger messenger = new Messenger(controller.get().onBind(new Intent()));
        send(messenger, 5);
        send(messenger, 4);
        // The close action comes in as another start intent, with start id 2, while a song plays.
        controller.withIntent(new Intent(app, MusicService.class).setAction("close")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, received.get(received.size() - 1).what);
        // Besides the reply with what 3, the service stopped itself, left the foreground, and its
        // player no longer plays.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertFalse(controller.get().player.isPlaying());
    }
}
