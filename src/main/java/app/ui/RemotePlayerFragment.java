/*
 * Shows and controls playback that runs in MusicService, talking to it through Messengers. onStart
 * starts and binds the service with the fragment's arguments as extras; once connected, message 5
 * carries replyMessenger as replyTo, and the buttons and seek bar send messages 1 to 4 and 6
 * through sendToService. State arrives through the PlaybackCallback methods: setModel replaces
 * track, flags and times, while updateProgress moves duration and position. tracking and
 * seekPending keep those reports off the seek bar while the user drags and for one report after
 * release. onStop only unbinds.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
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
import java.util.concurrent.TimeUnit;

public class RemotePlayerFragment extends BaseFileFragment implements View.OnClickListener, ServiceConnection, PlaybackCallback, SeekBar.OnSeekBarChangeListener{

  /**
   * Set in onServiceConnected and cleared in onServiceDisconnected.
   */
  private Messenger serviceMessenger;
  /**
   * Built once in the constructor, so every connection hands the service the same reply endpoint.
   */
  private final Messenger replyMessenger;
  /**
   * Both in seconds; views show them multiplied by 1000 through formatTime.
   */
  private int durationSeconds;
  private int progressSeconds;
  private String currentSource;
  private ImageView playPauseButton;
  private ImageView nextButton;
  private TextView titleView;
  private SeekBar seekBar;
  private TextView durationView;
  private ImageView prevButton;
  /**
   * Both come from setModel and gate the next and prev buttons.
   */
  private boolean isFirst;
  private boolean isLast;
  /**
   * Flipped locally as soon as the play button is pressed, ahead of any reply, and overwritten by
   * the next setModel.
   */
  private boolean isPlaying;
  private TextView positionView;
  private LinearLayout playingControls;
  private LinearLayout controlsLayout;
  private LinearLayout errorLayout;
  private LinearLayout progressLayout;
  /**
   * Set when the finger lifts and cleared by the next updateProgress, which then leaves the bar
   * and position text alone once.
   */
  private boolean seekPending;
  /**
   * True while a finger is on the seek bar; updateProgress skips the position then.
   */
  private boolean tracking;
  private boolean serviceClosed;
  private ImageButton backButton;
  private ImageButton openButton;
  private TextView infoView;

  public RemotePlayerFragment() {
    this.replyMessenger = new Messenger(new MessageHandler(this));
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_player, container, false);
    this.durationSeconds = 0;
    this.progressSeconds = 0;
    this.tracking = false;
    this.seekPending = false;
    this.seekBar = view.findViewById(R.id.seekBar);
    this.prevButton = view.findViewById(R.id.prevButton);
    this.nextButton = view.findViewById(R.id.nextButton);
    this.playPauseButton = view.findViewById(R.id.playButton);
    this.playingControls = view.findViewById(R.id.playingControls);
    this.infoView = view.findViewById(R.id.infoView);
    this.durationView = view.findViewById(R.id.totalTimeView);
    this.titleView = view.findViewById(R.id.titleView);
    this.positionView = view.findViewById(R.id.currentTimeView);
    this.errorLayout = view.findViewById(R.id.errorLayout);
    this.controlsLayout = view.findViewById(R.id.controlsLayout);
    this.openButton = view.findViewById(R.id.openButton);
    this.progressLayout = view.findViewById(R.id.progressLayout);
    this.backButton = view.findViewById(R.id.backButton);
    // The shared player layout is trimmed for remote use: no loading panel, open or download
    // button, while prev and next appear.
    this.progressLayout.setVisibility(View.GONE);
    this.openButton.setVisibility(View.GONE);
    view.findViewById(R.id.downloadBtn).setVisibility(View.GONE);
    this.nextButton.setVisibility(View.VISIBLE);
    this.prevButton.setVisibility(View.VISIBLE);
    assert this.getView() != null;
    this.playPauseButton.setOnClickListener(this);
    this.seekBar.setOnSeekBarChangeListener(this);
    backButton.setOnClickListener(this);
    openButton.setOnClickListener(this);
    this.prevButton.setOnClickListener(this);
    this.nextButton.setOnClickListener(this);
    return view;
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Same host-activity setup as the local player, without a null-model check since this fragment
    // reads no model here.
    MainActivity mainActivity = (MainActivity) this.getActivity();
    mainActivity.setDrawerLocks(false, false);
    int drawerPosition = AppConstants.drawerPosition;
    mainActivity.mainFragment.reset();
    mainActivity.fab.setVisibility(View.GONE);
  }

  public void onStart() {
    super.onStart();
    // Paired with the unbind in onStop, so each visible period holds one binding.
    this.bindPlayerService();
  }

  public void onStop() {
    super.onStop();
    App.getInstance().unbindService(this);
  }

  public void onClick(View view) {
    Message message;
    switch(view.getId()){
      case R.id.back_button:{
        this.getActivity().finish();
        break;
      }
      case R.id.backButton:{
        this.getFragmentManager().popBackStack();
        break;
      }
      case R.id.prevButton:{
        // Message 1 is sent only while isFirst is false. setModel dims this button to 0.5 when
        // the flag is true.
        if(!this.isFirst) {
          message = Message.obtain(null, 1);

          this.sendToService(message);

          // Setting 0 goes through onProgressChanged: while playing with a known duration it shows
          // 00:00:00, otherwise the bar snaps back to progressSeconds.
          this.seekBar.setProgress(0);
        }

        return;
      }
      case R.id.nextButton:{
        if(!this.isLast) {
          message = Message.obtain(null, 2);

          this.sendToService(message);

          this.seekBar.setProgress(0);
        }

        return;
      }
      case R.id.playButton:{
        if(this.isPlaying) {
          message = Message.obtain(null, 3);

          this.sendToService(message);

          this.isPlaying = false;
        } else {
          Message msg = Message.obtain(null, 4);

          this.sendToService(msg);

          this.isPlaying = true;
          // serviceClosed is true only after onServiceClosed. bindPlayerService clears it, so this
          // rebinds at most once per close.
          if(this.serviceClosed) {
            this.bindPlayerService();
          }
        }
        return;
      }
    }
  }

  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    // The binder becomes the outgoing Messenger; message 5 carries replyTo so the service has an
    // endpoint for its replies.
    this.serviceMessenger = new Messenger(iBinder);
    Message msg = Message.obtain(null, 5);
    msg.replyTo = this.replyMessenger;

    try {
      this.serviceMessenger.send(msg);
    } catch (RemoteException e) {
    }

  }

  public void onServiceDisconnected(ComponentName componentName) {
    this.serviceMessenger = null;
  }

  // A message sent before the service connects, or after it disconnects, is dropped.
  private void sendToService(Message message) {
    try {
      if (this.serviceMessenger != null) {
        this.serviceMessenger.send(message);
      }
    } catch (RemoteException e) {
    }
  }

  /**
   * Duration and position are seconds, e.g. position 75 shows as 00:01:15. The duration and its
   * text always update; the position only when no drag is under way and no seek was just sent.
   */
  public final void updateProgress(int duration, int position) {
    // The max is set first, as in setModel, so a longer track's position is not clamped to the old max.
    this.durationSeconds = duration;
    this.seekBar.setMax(this.durationSeconds);
    if(!this.tracking && !this.seekPending) {
      this.seekBar.setProgress(position);
      this.progressSeconds = position;
      this.positionView.setText(formatTime(this.progressSeconds * 1000));
    }

    // Cleared on every report, so only the first one after a seek is skipped.
    this.seekPending = false;
    this.durationView.setText(formatTime(this.durationSeconds * 1000));
  }

  public final void onAudioError(IOException e) {
    this.showError();
  }

  public final void onPlayerError(int reason) {
    // Reason -38 is ignored and leaves the screen as it is; every other reason shows the error
    // layout.
    if(reason == -38) {
      return;
    }

    this.showError();
  }

  /**
   * Nothing is torn down here; the flag waits for the play button.
   */
  public final void onServiceClosed() {
    this.serviceClosed = true;
  }

  /**
   * Replaces the whole shown state for a track. Fields are assigned before the seek bar calls
   * because setProgress runs onProgressChanged, which falls back to progressSeconds when not
   * playing; the max is set before the progress so it is not clamped.
   */
  public final void setModel(FileModel fileModel, boolean isPlaying,int  durationSeconds, int progressSeconds, boolean isLast, boolean isFirst) {
    View view = this.getView();
    if (view != null) {
      TextView errorText = view.findViewById(R.id.errorText);
      errorText.setText("Se puede/No se puede abrir archivo de audio");
      this.playPauseButton.setImageResource(R.drawable.pause_68);
      // Hiding the error layout lets a new model clear an earlier error.
      this.errorLayout.setVisibility(View.GONE);
      this.playingControls.setVisibility(View.VISIBLE);
      this.controlsLayout.setVisibility(View.VISIBLE);
    }

    this.isPlaying = isPlaying;
    this.progressSeconds = progressSeconds;
    this.durationSeconds = durationSeconds;
    this.isFirst = isFirst;
    this.isLast = isLast;
    this.seekBar.setMax(this.durationSeconds);
    this.seekBar.setProgress(this.progressSeconds);
    this.playPauseButton.setImageResource(isPlaying? R.drawable.pause_128 : R.drawable.play_128);

    String fileName = fileModel.name;
    String fileInfo = StorageUtils.formatFileSize(fileModel.size);
    fileInfo += " | " + fileModel.extension;

    infoView.setText(fileInfo);
    this.titleView.setText(fileName);
    MessengerActivity activity = (MessengerActivity) this.getActivity();
    // Alpha is only changed while attached to an activity; 0.5 dims an edge button.
    if( null != activity){
      this.prevButton.setAlpha((float) (isFirst ? 0.5 : 1.0));
      this.nextButton.setAlpha((float) (isLast ? 0.5 : 1.0));
    }
    this.currentSource = fileModel.shareUrl;
    this.positionView.setText(formatTime(this.progressSeconds * 1000));
    this.durationView.setText(formatTime(this.durationSeconds * 1000));
  }
  @Override
  public void onStartTrackingTouch(SeekBar seekBar){
    this.tracking = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar){
    // A seek is sent only during playback, with the bar's second in arg1; while paused,
    // onProgressChanged has already pulled the bar back. seekPending is set in both cases.
    if(this.isPlaying){
      this.positionView.setText(formatTime(this.progressSeconds * 1000));
      int position = this.seekBar.getProgress();
      Message message = Message.obtain(null, 6);
      if (position != -1) {
        message.arg1 = position;
      }
      this.sendToService(message);
    }
    this.seekPending = true;
    this.tracking = false;
  }

  /**
   * Only during playback with a known duration may the bar move; otherwise it is forced back, e.g.
   * paused at 40 and dragged to 90 it returns to 40.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar,int  progress,boolean fromUser){
    if(this.durationSeconds > 0 && this.isPlaying){
      this.progressSeconds = this.seekBar.getProgress();
      this.positionView.setText(formatTime(this.progressSeconds * 1000));
      return;
    }

    this.seekBar.setProgress(this.progressSeconds);
  }


  /**
   * Same formatting as the local player: 3725000 ms gives 01:02:05, negatives print 00:00:00.
   */
  private static String formatTime(long millis) {
    if(millis < 0L) {
      millis = 1L;
    }

    return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))});
  }

  /**
   * Unlike setModel, leaves the loading layout alone and shows the error panel with the controls
   * hidden.
   */
  private void showError() {
    if(this.getView() != null) {
      TextView errorText = this.getView().findViewById(R.id.errorText);
      errorText.setText("Se puede/No se puede abrir archivo de audio");
      this.playPauseButton.setImageResource(R.drawable.play_128);
      this.errorLayout.setVisibility(View.VISIBLE);
      this.playingControls.setVisibility(View.INVISIBLE);
      this.controlsLayout.setVisibility(View.INVISIBLE);
    }

  }

  private void bindPlayerService() {
    // All arguments ride along as extras for the service; a selected_item model also sets
    // currentSource to its shareUrl.
    Intent intent = new Intent(this.getActivity(), MusicService.class);
    Bundle args = this.getArguments();
    if(args != null) {
      intent.putExtras(args);
    }
    if(args != null && args.containsKey("selected_item")) {
      FileModel fileModel = args.getParcelable("selected_item");
      this.currentSource = fileModel.shareUrl;
    }

    // Starting before binding keeps the service running after onStop unbinds.
    App.getInstance().startService(intent);
    // BIND_AUTO_CREATE creates the service if needed; the connection callbacks arrive on this
    // fragment.
    App.getInstance().bindService(intent, this, Context.BIND_AUTO_CREATE);
    // Stays false until the service reports onServiceClosed.
    this.serviceClosed = false;
  }


}
