/*
 * Streams one remote audio file through a MediaPlayer and drives the player screen around it.
 * onCreate reads the FileModel from the arguments, onCreateView fills in name and size, and
 * onStart wires the listeners and calls prepareAsync on fileModel.streamUrl. onPrepared sizes the
 * seek bar in whole seconds, reveals the controls and starts ProgressUpdater, which reposts itself
 * every second through handler, while BufferingListener paints the buffered part. The
 * package-private fields are the state those two helpers read and write. onStop cancels the tick
 * and releases the player, so the next onStart prepares afresh.
 */
package app.ui;

import android.app.FragmentManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

public class AudioPlayerFragment extends BaseFileFragment implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
    /**
     * Package-private, like the other unmarked fields, so ProgressUpdater and BufferingListener
     * can update these views and post through handler.
     */
    TextView currentTimeView;
    SeekBar seekBar;
    Handler handler;

    private FileModel fileModel;
    private TextView titleView;
    private TextView infoView;
    private LinearLayout controlsLayout;
    private LinearLayout errorLayout;
    private LinearLayout playingControls;
    private LinearLayout progressLayout;
    private ImageView playButton;
    /**
     * Seek target in seconds, taken from the bar's latest progress; onStopTrackingTouch turns it
     * into milliseconds.
     */
    private int seekPosition;
    /**
     * Becomes true in onPrepared once a non-zero duration is known; until then the play button
     * does nothing.
     */
    private boolean canPlay;
    MediaPlayer mediaPlayer;
    /**
     * Set true on view creation and on reset, false after a player error; onPrepared shows the
     * error layout instead of controls while it is false.
     */
    private boolean autoPlay;
    /**
     * Wall-clock milliseconds of the last play press or last observed change of position;
     * ProgressUpdater measures a stall from it.
     */
    long lastPlayTime;
    /**
     * Track length in whole seconds, used as the seek bar maximum and as the base
     * BufferingListener scales its percentage by.
     */
    int durationSeconds;
    int lastPosition;
    int bufferedProgress;

    /**
     * A single instance, so the removeCallbacks in onStop finds the pending tick that this same
     * runnable posted.
     */
    private ProgressUpdater progressUpdater = new ProgressUpdater(this);
    private ImageButton backButton;
    private ImageButton openButton;
    private FloatingActionButton fab;
    private ImageView resetButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same key is used when play_fab hands this model on to CollectionFragment; a null
        // model sends the later lifecycle steps down their empty paths.
        this.fileModel = getArguments().getParcelable("BundleFragmentData");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        // Created on the thread running onCreateView, the main thread, so the ticks
        // ProgressUpdater posts can touch views.
        this.handler = new Handler();
        this.autoPlay = true;
        this.progressLayout = view.findViewById(R.id.progressLayout);
        this.titleView = view.findViewById(R.id.titleView);
        this.currentTimeView = view.findViewById(R.id.currentTimeView);
        this.infoView = view.findViewById(R.id.infoView);
        this.controlsLayout = view.findViewById(R.id.controlsLayout);
        this.errorLayout = view.findViewById(R.id.errorLayout);
        this.playButton = view.findViewById(R.id.playButton);
        this.seekBar = view.findViewById(R.id.seekBar);
        this.resetButton = view.findViewById(R.id.resetButton);
        this.playingControls = view.findViewById(R.id.playingControls);
        this.backButton = view.findViewById(R.id.backButton);
        this.openButton = view.findViewById(R.id.openButton);
        this.fab = view.findViewById(R.id.play_fab);
        view.findViewById(R.id.downloadBtn).setVisibility(View.VISIBLE);
        // Without a file model onActivityCreated leaves the screen, so there is nothing to show.
        if (this.fileModel == null) {
            return view;
        }
        String fileName = this.fileModel.name;
        String fileInfo = StorageUtils.formatFileSize(this.fileModel.size);
        fileInfo += " | " + this.fileModel.extension;
        this.infoView.setText(fileInfo);
        this.titleView.setText(fileName);
        this.fab.setOnClickListener(this);
        fab.setVisibility(View.VISIBLE);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity mainActivity = (MainActivity) this.getActivity();
        if (this.fileModel == null) {
            // popBackStack only queues the pop, so the count stays put during the loop and one pop
            // is queued per entry, emptying the back stack when there is nothing to play.
            FragmentManager fm = mainActivity.getFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
        } else {
            // Makes this fragment the parent whose showDownloadDialog the download button calls.
            this.setParent(this);
            mainActivity.setDrawerLocks(false, false);
            int drawerPosition = AppConstants.drawerPosition;
            mainActivity.mainFragment.reset();
            mainActivity.fab.setVisibility(View.GONE);
        }
    }

    public void onStart() {
        super.onStart();
        if (this.fileModel == null) {
            return;
        }
        // Attaching here means the reset path, which calls onStart again, rebinds everything
        // before preparing anew.
        this.seekBar.setOnSeekBarChangeListener(this);
        this.controlsLayout.setVisibility(View.INVISIBLE);
        this.errorLayout.setVisibility(View.INVISIBLE);
        View view = this.getView();
        assert view != null;
        view.findViewById(R.id.downloadBtn).setOnClickListener(this);
        view.findViewById(R.id.playButton).setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.openButton.setOnClickListener(this);

        try {
            // After a reset the old player, now back in its idle state, is reused; after onStop
            // the field is null and a fresh player is made.
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
            }

            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String streamUrl = this.fileModel.streamUrl;
            // setDataSource is only allowed on an idle player, which a new or reset player is; a
            // bad URL or I/O failure lands in the catch and shows the error layout.
            this.mediaPlayer.setDataSource(streamUrl);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.resetButton.setOnClickListener(this);
            // Returns at once; onPrepared or onError arrives later as a callback.
            this.mediaPlayer.prepareAsync();
        } catch ( IllegalArgumentException | IOException e) {
            showError();
        }
    }

    public void onStop() {
        super.onStop();
        // The next start prepares a new player, whose onPrepared starts the updates again.
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.mediaPlayer != null) {
            // Nulling the field makes ProgressUpdater skip its update.
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

    }

    public void onPrepared(MediaPlayer player) {
        // getDuration is in milliseconds, e.g. 185400 shows as 00:03:05 and gives a seek bar max
        // of 185 after integer division.
        long durationMillis = this.mediaPlayer.getDuration();
        View view = this.getView();
        Assert.assertNotNull(view);
        TextView totalTimeView = view.findViewById(R.id.totalTimeView);
        totalTimeView.setText(formatTime(durationMillis));
        this.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        this.durationSeconds = this.mediaPlayer.getDuration() / 1000;
        this.seekBar.setMax(this.durationSeconds);
        // A zero duration is treated as unplayable, leaving canPlay false and no tick running.
        if (durationMillis == 0L) {
            showError();
        } else {
            showControls();
            this.canPlay = true;
            this.progressLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.playingControls.setVisibility(View.VISIBLE);
            if (this.autoPlay) {
                showControls();
            } else {
                showError();
            }

            // Runs the first tick at once; the runnable then reposts itself every 1000 ms.
            this.progressUpdater.run();
        }

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it also calls onCompletion,
     * which resets the play icon. The seek bar stays hidden until reset shows it again.
     */
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        showError();
        this.autoPlay = false;
        this.seekBar.setVisibility(View.INVISIBLE);
        return false;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.playButton.setImageResource(R.drawable.play_128);
    }

    /**
     * Every change becomes the seek target; a change made in code is replaced by the player's
     * current second, e.g. 65400 ms gives 65.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.seekPosition = progress;
        if (!fromUser) {
            this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition() / 1000);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the finger lifts, e.g. a target of 65 seconds seeks to 65000 ms.
        this.mediaPlayer.seekTo(this.seekPosition * 1000);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.downloadBtn) {
            if (this.parent != null) {
                this.parent.showDownloadDialog(this.fileModel);
            }
        } else if (id == R.id.resetButton) {
            // reset returns the player to idle so the onStart call below can set the data source
            // and prepare again; meanwhile the loading layout shows instead of controls.
            this.mediaPlayer.reset();
            this.autoPlay = true;
            this.seekBar.setVisibility(View.VISIBLE);
            this.showControls();
            this.controlsLayout.setVisibility(View.GONE);
            this.playingControls.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.onStart();
        } else if (id == R.id.playButton) {
            if (this.canPlay) {
                this.currentTimeView.setText(formatTime(this.mediaPlayer.getCurrentPosition()));
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.playButton.setImageResource(R.drawable.play_128);
                } else {
                    this.mediaPlayer.start();
                    this.playButton.setImageResource(R.drawable.pause_128);
                    Calendar calendar = Calendar.getInstance();
                    // Restarts the stall clock, so ProgressUpdater allows five seconds from the
                    // press before declaring an error.
                    this.lastPlayTime = calendar.getTimeInMillis();
                }
                return;
            }
        } else if (id == R.id.back_button) {
            this.getActivity().finish();
        } else if (id == R.id.backButton) {
            this.getFragmentManager().popBackStack();
        } else if (id == R.id.openButton) {
            ((MainActivity)this.getActivity()).shareText(this.fileModel.shareUrl);
        } else if (id == R.id.play_fab) {
            // Hands the same file on under the same argument key that onCreate reads.
            Bundle args = new Bundle();
            args.putParcelable("BundleFragmentData", this.fileModel);
            ((MainActivity)this.getActivity()).showFragment(CollectionFragment.class, args, true, true);
        }

    }

    /**
     * Skipped once the view is gone, so late player callbacks touch no detached views here.
     */
    private void showControls() {
        if (this.getView() != null) {
            LinearLayout errorLayout = this.getView().findViewById(R.id.errorLayout);
            errorLayout.setVisibility(View.INVISIBLE);
            this.playingControls.setVisibility(View.VISIBLE);
            this.controlsLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public so ProgressUpdater can call it on a stall; it hides the loading layout too, so an
     * error during preparation replaces it.
     */
    public final void showError() {
        if (this.getView() != null) {
            TextView errorText = this.getView().findViewById(R.id.errorText);
            errorText.setText("Se puede/No se puede abrir archivo de audio");
            this.playButton.setImageResource(R.drawable.play_128);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.controlsLayout.setVisibility(View.INVISIBLE);
            this.playingControls.setVisibility(View.INVISIBLE);
            this.progressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Formats milliseconds as hours, minutes and seconds, e.g. 3725000 gives 01:02:05; a negative
     * value becomes 1 ms and prints 00:00:00. Hours are not capped.
     */
    public static String formatTime(long millis) {
        if (millis < 0L) {
            millis = 1L;
        }

        return String.format("%02d:%02d:%02d", new Object[] { TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)) });
    }

}
