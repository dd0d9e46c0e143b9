/*
 * Plays the file model passed in the fragment arguments in a VideoView with custom controls, using
 * the full path for a local file and the stream URL otherwise. onCreate reads the model and
 * onCreateView binds the views. onActivityCreated sets the URI, wires every listener and shows the
 * loading state, and onPrepared then reveals the controls and sizes the seek bar in whole seconds.
 * Orientation changes rebuild where the controls bar sits and switch fullscreen on or off.
 * Controls fade out five seconds after activity through a shared Handler, and the isPrepared flag
 * gates every fade and every hide schedule.
 */
package app.ui;

import android.app.FragmentManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;
import core.lite.Model.LocalFileModel;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

public class VideoPlayerFragment extends RotationSafeFragment implements View.OnClickListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, PlayerCallbacks {

    /**
     * Compared with the dragged seek bar value in onStopTrackingTouch; nothing in this class
     * assigns it.
     */
    int bufferedProgress;
    /**
     * Last seek bar value seen by onProgressChanged, in seconds, because the bar's maximum is the
     * duration in seconds.
     */
    private int currentProgress;
    private MediaPlayer mediaPlayer;
    private TextView durationText;
    private TextView titleText;
    private TextView subtitleText;
    private TextView detailText;
    TextView timeText;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private LinearLayout seekLayout;
    private Button retryButton;
    private ProgressBar progressBar;
    private ImageView playPauseImage;
    private ImageView replayButton;
    private ImageButton backButton;
    private ImageButton shareButton;
    FloatingActionButton fullscreenButton;
    int durationSeconds;
    int position;
    private RelativeLayout rootLayout;
    /**
     * Set true in onCreateView; the tap handler and the orientation handler use it to choose
     * between fading out and fading in.
     */
    boolean controlsVisible;
    boolean isLocal;
    /**
     * True from onPrepared until an error; while it is false, hideView, showView and
     * scheduleHideControls do nothing.
     */
    boolean isPrepared;
    /**
     * Wall-clock milliseconds of the most recent start made through togglePlayback.
     */
    long lastPlayTime;
    VideoView videoView;
    SeekBar seekBar;
    RelativeLayout controlsBar;
    LinearLayout controlsLayout;
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    private FrameLayout toggleLayout;
    RelativeLayout footerLayout;
    private LocalFileModel localFileModel;
    private FileModel fileModel;
    Handler handler;
    private Drawable pauseIcon;
    private Drawable playIcon;
    private final String tag = getClass().getSimpleName();
    /**
     * Both runnables are posted on handler and cancelled by instance through removeCallbacks, so
     * they must not be replaced while posted.
     */
    private VideoProgressUpdater progressUpdater = new VideoProgressUpdater(this);
    private ControlsHider hideControlsRunnable = new ControlsHider(this);

    public VideoPlayerFragment() {
    }

    /**
     * Splits a millisecond count into whole hours, leftover minutes and leftover seconds;
     * 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds. A negative input
     * is clamped to 1 ms first, so every part comes out zero.
     */
    static String formatTime (long l) {
        if (l < 0)
            l = 1;

        return String.format("", TimeUnit.MILLISECONDS.toHours(l), TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
    }

    /**
     * The model is read under the "BundleFragmentData" key, and isLocal then fixes path versus
     * stream URL for the fragment's whole life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileModel = getArguments().getParcelable("BundleFragmentData");
        isLocal = fileModel instanceof LocalFileModel;
        if (isLocal) {
            localFileModel = (LocalFileModel) fileModel;
            localFileModel.getFullPath();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoplayer2, container, false);
        // Created on the thread that builds the view, so the posted progress and hide runnables
        // run where views may be touched.
        handler = new Handler();
        controlsVisible = true; // initial show
        toggleLayout = view.findViewById(R.id.videoToggleLayout);
        controlsBar = view.findViewById(R.id.controlsBar);
        controlsLayout = view.findViewById(R.id.controlsLayout);
        subtitleText = view.findViewById(R.id.subtitle_text);
        topLayout = view.findViewById(R.id.topLayout);
        progressBar = view.findViewById(R.id.progressBar);
        timeText = view.findViewById(R.id.video_left_text);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        durationText = view.findViewById(R.id.video_right_text);
        detailText = view.findViewById(R.id.detail_text);
        pauseIcon = ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.ic_pause);
        playPauseImage = view.findViewById(R.id.playPauseImage);
        playIcon = ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.ic_play);
        replayButton = view.findViewById(R.id.title_play);
        titleText = view.findViewById(R.id.title_text);
        retryButton = view.findViewById(R.id.btnRetry);
        seekLayout = view.findViewById(R.id.seekLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        videoView = view.findViewById(R.id.videoView);
        seekBar = view.findViewById(R.id.seekBar);
        footerLayout = view.findViewById(R.id.footerLayout);
        backButton = view.findViewById(R.id.backButton);
        shareButton = view.findViewById(R.id.shareButton);
        fullscreenButton = view.findViewById(R.id.fullscreenButton);
        rootLayout = view.findViewById(R.id.videoRootLayout);


        // Local files never show the share button; remote files get the fullscreen button made
        // visible.
        if (isLocal) {
            shareButton.setVisibility(View.GONE);

        } else {
            fullscreenButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Runs once the views exist, so it can set the URI and listeners; it also unlocks the drawer
     * and hides the main fragment's app bar through MainActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setDrawerLocks(false,false);
        // Registers this fragment as parent, which the retry button later uses to open the
        // download dialog.
        setParent(this);
        MainActivity activity = ((MainActivity)getActivity());
        activity.mainFragment.reset();
        activity.mainFragment.appBar.setVisibility(View.GONE);

        // With no model nothing can play, so the back stack is popped once for each entry counted
        // and the method returns before any listener is attached.
        if (fileModel == null) {
            FragmentManager fm = getActivity().getFragmentManager();
            for (int ii = 0; ii < fm.getBackStackEntryCount(); ++ii) {
                fm.popBackStack();
            }
            return;
        }
        boolean error = false;
        String path;
        if (isLocal) {
            path = localFileModel.getFullPath();
        } else {
            path = fileModel.streamUrl;
        }
        // An empty path skips setVideoURI and goes straight to the error state.
        if (!path.isEmpty()) {
            Uri vidUri = Uri.parse(path);
            videoView.setVideoURI(vidUri);
        } else {
            error = true;
        }
        if (error) {
            showErrorState();
        } else {
            showLoading();
        }

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        playPauseImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        toggleLayout.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        replayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        updateTitles();
        // Local files keep the controls bar pinned to the bottom; only remote files listen to the
        // fullscreen button.
        if (isLocal) {
            adjustControlsLayout();
        } else {
            fullscreenButton.setOnClickListener(this);
        }
        rootLayout.setBackgroundColor(0xFF414A56);
    }

    @Override
    public void onStart() {
        // The screen is kept on while the fragment is started, and onStop clears the flag again.
        super.onStart();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The view prepares its stream again when shown again, and onPrepared restarts the updates.
        handler.removeCallbacks(progressUpdater);
        // Landscape sets fullscreen for any file, but leaving only clears it for remote ones.
        if (!isLocal) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Pausing through togglePlayback also refreshes the elapsed time text and sets the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            togglePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds fresh layout params for the controls bar. Landscape goes fullscreen on black and
     * aligns the bar to the bottom, and portrait restores the window and places the bar above
     * bottomLayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before preparation the playback controls stay invisible in either orientation; portrait
        // shows them again only once prepared.
        if (!isPrepared) {
            controlsLayout.setVisibility(View.INVISIBLE);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Assert.assertNotNull(videoView);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootLayout.setBackgroundColor(0xFF000000);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            // In landscape, visible controls fade out at once while the video plays.
            if (controlsVisible && videoView.isPlaying()) {
                if (!isLocal) {
                    hideView(fullscreenButton);
                }
                hideView(topLayout);
                hideView(controlsBar);
                hideView(controlsLayout);
            }


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootLayout.setBackgroundColor(0xFF414A56);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (!isLocal) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            footerLayout.setVisibility(View.VISIBLE);

            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottomLayout);
            if (isPrepared) {
                controlsLayout.setVisibility(View.VISIBLE);
            }
            // Portrait fades hidden controls back in.
            if (!controlsVisible) {
                if (!isLocal) {
                    showView(fullscreenButton);
                }
                showView(topLayout);
                showView(controlsBar);

            }
        }

        controlsBar.setLayoutParams(layoutParams);
        controlsBar.requestLayout();
        // For local files this adds bottom alignment to the new params and hides bottomLayout
        // again.
        if (isLocal) {
            adjustControlsLayout();
        }
        // Restarts the five-second hide timer, but only while playing and prepared.
        scheduleHideControls();
    }

    /**
     * Runs once the stream is ready. It shows the duration, enables the controls, hooks buffering
     * updates and sizes the seek bar, so a 95,400 ms video gives a maximum of 95.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        long dur = videoView.getDuration();
        durationText.setText(formatTime(dur));
        isPrepared = true;
        // showPlaybackState hides loadingLayout first, so hideLoading takes its else branch,
        // showing the controls and hiding errorLayout.
        showPlaybackState();
        hideLoading();
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnBufferingUpdateListener(new BufferingProgressListener(this));
        durationSeconds = videoView.getDuration() / 1000;
        seekBar.setMax(durationSeconds);
        playPauseImage.setImageDrawable(playIcon);

        updateTitles();

        // Calling run directly starts the progress updates at once instead of waiting for the
        // handler.
        progressUpdater.run();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        currentProgress = progress;
        // Changes not made by the user are overwritten with the real playback position in seconds;
        // a user drag is only recorded until the touch ends.
        if (!fromUser) {
            if ((this.seekBar == null) || (this.videoView == null)) {
                return;
            }
            this.seekBar.setProgress(this.videoView.getCurrentPosition() / 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels a pending hide so the controls stay up while dragging; onStopTrackingTouch
        // schedules it again.
        handler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playPauseImage.setImageDrawable(playIcon);
        videoView.seekTo(0);
        seekBar.setProgress(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView == null) return;
        // For remote files, a seek past the buffered point is refused by snapping the bar back, so
        // dragging to 30 with 20 buffered leaves playback where it is. Otherwise the seek goes to
        // the target in milliseconds minus 100, so 12 becomes 11,900 ms.
        if ((currentProgress > bufferedProgress) && !isLocal) {
            this.seekBar.setProgress(videoView.getCurrentPosition() / 1000);
        } else {
            videoView.seekTo((currentProgress * 1000) - 100);
        }
        scheduleHideControls();
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for every control, chosen by view id.
        final int id = view.getId();
        if (id == R.id.btnRetry) {
            if (parent != null) {
                parent.showDownloadDialog(fileModel);
            }
        }
        else if (id == R.id.playPauseImage) {
            togglePlayback();
        }
        else if (id == R.id.videoToggleLayout) {
            // A tap on the video toggles the controls; bottom and footer areas fade only in
            // portrait, since landscape has already made them GONE.
            if (controlsVisible) {
                hideView(controlsLayout);
                hideView(controlsBar);
                hideView(topLayout);
                if (!isLocal) {
                    hideView(fullscreenButton);
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (!isLocal) {
                        hideView(bottomLayout);
                    }
                    hideView(footerLayout);
                }
            } else {
                showView(controlsLayout);
                showView(controlsBar);
                showView(topLayout);
                if (!isLocal) {
                    showView(fullscreenButton);
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (!isLocal) {
                        showView(bottomLayout);
                    }
                    showView(footerLayout);

                }
            }
            scheduleHideControls();
        }
        else if (id == R.id.title_play) {
            // Replay after an error resets the player, then showPlaybackState hides loadingLayout,
            // so showLoading takes its else branch and keeps the controls invisible until
            // VideoView.resume brings the source back to onPrepared.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            showPlaybackState();
            showLoading();
            videoView.resume();
        } else if (id == R.id.backButton) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.shareButton) {
            ((MainActivity) getActivity()).shareText(fileModel.shareUrl);
        } else if (id == R.id.fullscreenButton) {
            // Passes the same model under the same key on to CollectionFragment.
            Bundle bundle = new Bundle();
            bundle.putParcelable("BundleFragmentData", fileModel);
            ((MainActivity) getActivity()).showFragment(CollectionFragment.class,bundle,true,true);
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; the player is kept for a reset by the replay button.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.mediaPlayer = mediaPlayer;
        isPrepared = false;
        showErrorState();
        return true;
    }

    private void scheduleHideControls() {
        // Removing before posting keeps at most one hide pending and restarts its five-second
        // countdown on each call.
        if ((videoView != null) && videoView.isPlaying() && isPrepared) {
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000L);
        }
    }

    private void togglePlayback() {
        // The elapsed time text is taken from the position before the toggle.
        timeText.setText("" + formatTime(videoView.getCurrentPosition()));
        if (videoView.isPlaying()) {
            videoView.pause();
            playPauseImage.setImageDrawable(playIcon);
        } else {
            videoView.start();
            playPauseImage.setImageDrawable(pauseIcon);
            scheduleHideControls();
            lastPlayTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * The error panel reuses loadingLayout. hideLoading runs before loadingLayout is shown, so it
     * branches on the old visibility; then the spinner is hidden and the replay button shown.
     */
    final void showErrorState() {
        isPrepared = false;
        hideLoading();
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.VISIBLE);
        if (!isLocal) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        controlsLayout.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        controlsBar.setVisibility(View.VISIBLE);
    }

    private void showPlaybackState() {
        timeText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.VISIBLE);
        controlsBar.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Title shows the formatted size and the extension, and the subtitle shows the file name;
     * onPrepared runs this again.
     */
    private void updateTitles() {
        String detail = StorageUtils.formatFileSize(fileModel.size) + " | " + fileModel.extension;
        String subtitle = fileModel.name;
        titleText.setText(detail);
        subtitleText.setText(subtitle);
    }

    /**
     * Edits the bar's current params in place, so earlier rules stay and ALIGN_PARENT_BOTTOM is
     * added; setLayoutParams applies the change.
     */
    private void adjustControlsLayout() {
        bottomLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlsBar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlsBar.setLayoutParams(layoutParams);
    }

    /**
     * Fades v out with HideAnimationListener attached; does nothing while unprepared.
     */
    void hideView(View v) {
        if (!(isPrepared)) return;
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        if (fadeOutAnimation != null) {
            fadeOutAnimation.setAnimationListener(new HideAnimationListener(this, v));
            v.startAnimation(fadeOutAnimation);
        }
    }
    /**
     * Fade-in counterpart with ViewRevealListener attached, also skipped while unprepared.
     */
    private void showView(View v) {
        if (!(isPrepared)) return;
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        if (fadeInAnimation != null) {
            fadeInAnimation.setAnimationListener(new ViewRevealListener(this, v));
            v.startAnimation(fadeInAnimation);
        }
    }

    /**
     * While loadingLayout shows as the error panel, this swaps the replay button for the spinner;
     * otherwise it shows errorLayout and makes the controls invisible, so they keep their space.
     */
    private void showLoading() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            replayButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inverse of showLoading; afterwards errorLayout is made invisible in both branches.
     */
    private void hideLoading() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            replayButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            controlsLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.INVISIBLE);
    }
}
