/*
 * Checks AudioPlayerFragment and VideoPlayerFragment under Robolectric by opening each player the
 * way a user would: search for a file name and tap the first result. openResult registers that
 * result's stream URL with ShadowMediaPlayer before the tap, so the player sees the given duration
 * and preparation delay, or no media info when none is given. idle advances the paused main looper
 * by whole seconds, which drives preparation, the players' once-a-second updates and fragment
 * transactions. The tests act through the fragments' views and read their fields seekBar,
 * mediaPlayer, videoView, controlsLayout and handler directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /** Searches for name through SearchFragment and taps its one result, whose stream the player's shadow knows. */
    private static Fragment openResult(MainActivity activity, String name, MediaInfo stream) {
        Bundle args = new Bundle();
        args.putString("query", name);
        activity.showFragment(SearchFragment.class, args);
        // The count must exceed 1 because the adapter also counts a loading footer row, so at
        // least one real result has loaded.
        AppHost.waitFor(() -> activity.findViewById(R.id.searchList) != null
                && ((PaginatedListView) activity.findViewById(R.id.searchList)).getAdapter().getCount() > 1);
        PaginatedListView list = activity.findViewById(R.id.searchList);
        FileModel item = (FileModel) list.getAdapter().getItem(0);
        // The media info is registered after the list loads but before the tap, so it exists by
        // the time the player sets its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.streamUrl), stream);
        // A click at position 0 with no view and id 0 still reaches the list's item click
        // listener.
        list.performItemClick(null, 0, 0);
        idle(1);
        // Returns whatever fragment now fills the container; callers cast it to the player they
        // expect.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle(int seconds) {
        // idleFor moves the looper's clock forward and runs everything due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void audioPlayerPlaysPausesResetsAfterAnErrorAndStopsWhenLeft() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // MediaInfo(185400, 500): a 185.4 s stream that is ready 500 ms after preparing starts.
        AudioPlayerFragment player = (AudioPlayerFragment) openResult(activity, "Verano 01", new MediaInfo(185400, 500));
        // The seek bar counts whole seconds: 185400 ms / 1000 = 185, with the fraction dropped.
        assertEquals(185, player.seekBar.getMax());
        View play = player.getView().findViewById(R.id.playButton);
        play.performClick();
        idle(3);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.seekBar.getProgress() > 0);
        play.performClick();
        // The second tap pauses, so the position read now must hold through three more seconds.
        int position = player.mediaPlayer.getCurrentPosition();
        idle(3);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(position, player.mediaPlayer.getCurrentPosition());
        // The player reports an error; reset prepares the stream again and brings the controls back.
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        player.getView().findViewById(R.id.resetButton).performClick();
        idle(1);
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.controlsLayout).getVisibility());
        assertEquals(View.VISIBLE, player.seekBar.getVisibility());
        // Leaving the screen ends its once-a-second updates.
        activity.getFragmentManager().popBackStack();
        idle(1);
        // An empty handler queue shows the update loop was removed when the fragment left the
        // screen.
        assertFalse(player.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void aStreamThePlayerCannotOpenShowsTheErrorLayout() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // Without media info for the stream, the shadow player's setDataSource refuses it.
        AudioPlayerFragment player = (AudioPlayerFragment) openResult(activity, "Verano 03", null);
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.errorLayout).getVisibility());
        // The progress layout is gone as well, so only the error layout shows for a stream that
        // cannot be opened.
        assertEquals(View.GONE, player.getView().findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void playersOpenedWithoutAFileGoBack() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // Each player gets an empty bundle, so it has no file; a second later the container must
        // hold CollectionsFragment again.
        for (Class<?> player : new Class<?>[]{AudioPlayerFragment.class, VideoPlayerFragment.class}) {
            activity.showFragment(player, new Bundle(), true, true);
            idle(1);
            assertTrue(AppHost.shown(activity) instanceof CollectionsFragment);
        }
    }

    @Test
    public void videoPlayerPlaysTogglesItsControlsReplaysAndFreesTheScreenWhenLeft() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        VideoPlayerFragment player = (VideoPlayerFragment) openResult(activity, "Corto 01", new MediaInfo(90000, 500));
        // Robolectric's VideoView prepares nothing: the view's stream is prepared here and handed over as VideoView does.
        ShadowVideoView video = shadowOf(player.videoView);
        // The shadow view's duration is set to the 90000 ms of the stream registered by
        // openResult.
        video.setDuration(90000);
        MediaPlayer stream = new MediaPlayer();
        stream.setDataSource(video.getVideoURIString());
        // The fragment's prepared listener, taken from the view, is fired by this player, so the
        // fragment sees a prepared stream.
        stream.setOnPreparedListener(video.getOnPreparedListener());
        stream.prepareAsync();
        idle(1);
        // 90000 ms gives a seek bar maximum of 90 seconds.
        assertEquals(90, player.seekBar.getMax());
        player.getView().findViewById(R.id.playPauseImage).performClick();
        assertTrue(player.videoView.isPlaying());
        View toggle = player.getView().findViewById(R.id.videoToggleLayout);
        toggle.performClick();
        idle(1);
        // INVISIBLE rather than GONE, so hidden controls keep their place in the layout.
        assertEquals(View.INVISIBLE, player.controlsLayout.getVisibility());
        toggle.performClick();
        idle(1);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        // After an error, replay has the view open the stream again.
        video.getOnErrorListener().onError(stream, 1, 0);
        player.getView().findViewById(R.id.title_play).performClick();
        // The shadow records the view's resume call as the RESUME state.
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());
        // Leaving the player lets the screen turn off again and ends its updates.
        activity.getFragmentManager().popBackStack();
        // Six seconds spans several update periods, so an update loop still running would have
        // left work on the handler.
        idle(6);
        // Masking the window flags with FLAG_KEEP_SCREEN_ON gives 0 once the flag has been
        // cleared.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(player.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void aStalledStreamShowsTheErrorLayout() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        MediaInfo stalling = new MediaInfo(185400, 500);
        // From 1000 ms into playback the stream stalls for 3600000 ms, an hour, far longer than
        // the test runs.
        stalling.scheduleBufferUnderrunAtOffset(1000, 3600000);
        AudioPlayerFragment player = (AudioPlayerFragment) openResult(activity, "Verano 02", stalling);
        player.getView().findViewById(R.id.playButton).performClick();
        View error = player.getView().findViewById(R.id.errorLayout);
        // The position stops at 1 s while playing; the stall is timed on the wall clock, so this takes over 5 s.
        AppHost.waitFor(() -> {
            idle(1);
            return error.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        // The player still reports playing during the stall, so the error layout comes from the
        // stuck position and not from the player's state.
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
