/*
 * Plays a playlist of local audio files through one MediaPlayer and keeps a foreground
 * notification and one bound client in step with it. Song lists arrive as intent extras in
 * onStartCommand, while the notification's prev, play/pause, next and close buttons send action
 * intents back to that same method. Bound clients reach the service through serviceMessenger, and
 * updates go to whichever Messenger registered last: what 0 for status, 2 for errors, 3 on close.
 * index and paused are shared by every control path; paused decides whether play() resumes the
 * current song or prepares it again.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.RemoteViews;

import core.lite.Model.LocalFileModel;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public class MusicService extends Service implements PlayerControls, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    MediaPlayer player;
    /**
     * Position of the current song in playlist; every notification and status message reads the
     * song at this index.
     */
    int index;
    /**
     * Created on first use by updateNotification; null until then, which onCompletion checks.
     */
    Notification.Builder notification;
    /**
     * True only after pause() stops a playing song; every track change and completion resets it so
     * that play() prepares again.
     */
    private boolean paused;
    private RemoteViews remoteViews;
    private ArrayList<LocalFileModel> playlist;
    /**
     * Sole recipient of client messages, replaced on each registerClient.
     */
    Messenger clientMessenger;
    private ProgressTicker progressTicker = new ProgressTicker(this);
    private final Messenger serviceMessenger = new Messenger(new ServiceMessageHandler(this));
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = intent.getAction();
        // Unknown or absent actions skip the switch and go straight to the extras handling below.
        if (action != null && (action.equals("next")
                || action.equals("prev")
                || action.equals("pause")
                || action.equals("play")
                || action.equals("close"))) {
            switch (action) {
                case "play":
                    play();
                    break;
                case "pause":
                    pause();
                    break;
                case "next": {
                    int temp = index + 1;
                    if (temp < playlist.size()) {
                        index = temp;
                        // stop and reset return the player to idle so prepareSong can set a new
                        // data source; paused false forces that fresh prepare.
                        player.stop();
                        player.reset();
                        paused = false;
                        play();
                    }
                    break;
                }
                case "prev": {
                    int temp = index - 1;
                    if (temp >= 0) {
                        index = temp;
                        player.stop();
                        player.reset();
                        paused = false;
                        play();
                    }
                    break;
                }
                case "close": {
                    // Stopped before the player so that no progress tick runs against a reset
                    // player.
                    handler.removeCallbacks(progressTicker);
                    if (player != null) {
                        player.stop();
                        player.reset();
                    }
                    paused = false;
                    sendStatus(0, 0, false);
                    stopForeground(true);
                    stopSelf();
                    // what 3 tells the client the service is shutting down, after a final zeroed
                    // status.
                    Message message = Message.obtain(null, 3);
                    try {
                        if (clientMessenger != null) {
                            clientMessenger.send(message);
                        }
                    } catch (RemoteException ignored) {
                    }
                    break;
                }
            }
        }
        // The playlist and the selected song are delivered as extras
        LocalFileModel previousSong = null;
        Bundle bundle = intent.getExtras();
        // Intents sent from the notification buttons carry no extras, so button presses end here.
        if (bundle == null) {
            return START_NOT_STICKY;
        }
        if (playlist != null) {
            // Read before the playlist is replaced, while index still refers to the old list.
            previousSong = playlist.get(index);
        }
        playlist = bundle.getParcelableArrayList("download_item");
        Assert.assertNotNull(playlist);
        int position = 0;
        LocalFileModel selectedItem = bundle.getParcelable("selected_item");
        // Matches the selected item by full path; if no path matches, index keeps its previous
        // value.
        for (LocalFileModel song : playlist) {
            if (selectedItem.getFullPath().equals(song.getFullPath())) {
                index = position;
                break;
            }
            position++;
        }
        LocalFileModel song = playlist.get(index);
        boolean isPlaying = player.isPlaying();
        // Only a change of song name touches the player. On the first start previousSong is null,
        // so nothing plays until play() is invoked.
        if (previousSong != null && !previousSong.name.equals(song.name)) {
            player.stop();
            player.reset();
            paused = false;
            if (isPlaying) {
                play();
            } else {
                // After reset() the player is idle, where asking its duration puts it in the error state.
                updateNotification(index, 0, 0);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(1524312, notification.build());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients bind and send their requests through this Messenger, which ServiceMessageHandler
        // serves.
        return serviceMessenger.getBinder();
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public final void next() {
        int temp = index + 1;
        if (temp < playlist.size()) {
            index = temp;
            player.stop();
            player.reset();
            paused = false;
            play();
        }

    }

    @Override
    public final void previous() {
        int temp = index - 1;
        if (temp >= 0) {
            index = temp;
            player.stop();
            player.reset();
            paused = false;
            play();
        }


    }

    @Override
    public final void play() {
        playlist.get(index);
        // A fresh song is only loaded here; onPrepared starts it and sends the first status.
        if (!paused) {
            prepareSong(playlist.get(index));
        } else {
            player.start();
            sendStatus(player.getDuration() / 1000,
                    player.getCurrentPosition() / 1000,
                    true);
            updateNotification(index, player.getDuration() / 1000, player.getCurrentPosition() / 1000);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1524312, notification.build());

        }
        // Removing before posting keeps at most one ticker pending however often play() runs.
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, 1000);
        // A resumed song's notification was just built with its real position.
        if (!paused) {
            // Also creates the builder on first play, which startForeground below needs.
            updateNotification(index,0, 0);
        }
        // Uses the same id as every notify call, so all updates replace one notification.
        startForeground(1524312, notification.build());
    }

    @Override
    public final void pause() {
        playlist.get(index);
        // Pausing when already stopped changes nothing, but the client still receives a status.
        if (player.isPlaying()) {
            handler.removeCallbacks(progressTicker);
            player.pause();
            paused = true;
            updateNotification(index, player.getDuration() / 1000, player.getCurrentPosition() / 1000);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1524312, notification.build());
        }
        sendStatus(player.getDuration() / 1000,
                player.getCurrentPosition() / 1000,
                false);
    }

    @Override
    public final void seekTo(int position) {
        // Positions are in seconds here and milliseconds in the player: 90 becomes 90000.
        player.seekTo(position * 1000);
        sendStatus(player.getDuration() / 1000,
                player.getCurrentPosition() / 1000,
                player.isPlaying());
    }

    @Override
    public final void registerClient(Message message) {
        clientMessenger = message.replyTo;
        if (player.isPlaying()) {
            sendStatus(player.getDuration() / 1000,
                    player.getCurrentPosition() / 1000,
                    player.isPlaying());
        } else {
            // A paused song is also reported as zero progress, since only isPlaying is checked.
            sendStatus(0, 0, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressTicker);
        if (player != null) {
            // Nulled after release; the close action checks for null before stopping.
            player.release();
            player = null;
        }
    }


    @Override
    public void onPrepared(MediaPlayer player) {

        new StringBuilder().append(getClass().getSimpleName())
                .append(" MediaPlayer is prepared ! start playing song ")
                .append(playlist.get(index));

        this.player.start();

        LocalFileModel song = playlist.get(index);
        // Marks a song as opened once and persists the change through LocalFileDao.
        if (!song.wasOpened) {
            song.wasOpened = true;
            new LocalFileDao().updateRecord(song.localId, song.toContentValues());

        }
        updateNotification(index, this.player.getDuration() / 1000, this.player.getCurrentPosition() / 1000);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1524312, notification.build());
        sendStatus(this.player.getDuration() / 1000, this.player.getCurrentPosition() / 1000, true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Forwards the player's error codes in arg1 and arg2. Returning false makes MediaPlayer
        // also call onCompletion.
        Message message = Message.obtain(null, 2);
        message.arg1 = what;
        message.arg2 = extra;
        try {
            if (clientMessenger != null) {
                clientMessenger.send(message);
            }
        } catch (RemoteException ignored) {
        }
        return false;
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        this.player.getDuration();
        this.player.isPlaying();
        // With no notification built yet, completion leaves the player and the client untouched.
        if (notification != null) {
            handler.removeCallbacks(progressTicker);
            // The bar is shown at its end with zero progress. The player is then reset, so nothing
            // advances to the next song and a later play() prepares this one again.
            updateNotification(index, this.player.getDuration() / 1000, 0);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1524312, notification.build());
            sendStatus(this.player.getDuration() / 1000, 0, false);

            paused = false;
            this.player.stop();
            this.player.reset();
        }
    }


    private void prepareSong(LocalFileModel song) {
        Uri uri = Uri.parse(song.getFullPath());
        player.setLooping(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(this, uri);
            player.prepare();
        } catch (IOException e) {
            handler.removeCallbacks(progressTicker);
            // Unlike onError, this what 2 message carries no codes, so arg1 and arg2 stay 0.
            Message message = Message.obtain(null, 2);
            try {
                if (clientMessenger != null) {
                    clientMessenger.send(message);
                }
            } catch (RemoteException ignored) {
            }
        }
    }


    /**
     * Reposts the current builder; it fails if no notification has been built yet.
     */
    void updateNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1524312, notification.build());
    }

    void updateNotification(int index, int max, int progress) {
        if (notification == null) {
            notification = new Notification.Builder(MusicService.this);
        }
        notification.setPriority(Notification.PRIORITY_MAX);
        // Icons and the play/pause action follow player.isPlaying() at the moment of the call, so
        // callers refresh right after starting or pausing.
        notification.setSmallIcon(player.isPlaying() ? android.R.drawable.ic_media_play
                : android.R.drawable.ic_media_pause);
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout);
        }

        Intent previousIntent = new Intent(this, MusicService.class);
        previousIntent.setAction("prev");
        // All four PendingIntents use request code 0 but differ by action, so each stays distinct;
        // FLAG_CANCEL_CURRENT replaces the one built by the previous update.
        PendingIntent previousPendingIntent = PendingIntent.getService(this, 0, previousIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.preview, previousPendingIntent);

        Intent playIntent = new Intent(this, MusicService.class);
        playIntent.setAction(player.isPlaying() ? "pause" : "play");
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setImageViewResource(R.id.play,
                player.isPlaying() ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
        remoteViews.setOnClickPendingIntent(R.id.play, playPendingIntent);

        Intent nextIntent = new Intent(this, MusicService.class);
        nextIntent.setAction("next");
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.next, nextPendingIntent);

        Intent delIntent = new Intent(this, MusicService.class);
        delIntent.setAction("close");
        PendingIntent delPendingIntent = PendingIntent.getService(this, 0, delIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The close action is bound to the image view, not a separate button.
        remoteViews.setOnClickPendingIntent(R.id.image, delPendingIntent);

        LocalFileModel song = playlist.get(index);

        remoteViews.setTextViewText(R.id.text, song.name);
        // max and progress are in seconds, as passed by every caller.
        remoteViews.setProgressBar(R.id.progress, max, progress, false);
        notification.setContent(remoteViews);

    }

    private void sendStatus(int max, int progress, boolean isPlaying) {
        Message message;
        if (clientMessenger == null) {
            return;
        }
        message = Message.obtain(null, 0);
        // obj carries the current song. isfirst and islast come from index: with 3 songs, index 2
        // gives islast true.
        message.obj = playlist.get(index);
        Bundle bundle = new Bundle();
        bundle.putInt("max", max);
        bundle.putInt("progress", progress);
        bundle.putBoolean("isplaying", isPlaying);
        bundle.putBoolean("isfirst", index == 0);
        bundle.putBoolean("islast", index == playlist.size() - 1);
        message.setData(bundle);
        try {
            clientMessenger.send(message);
        } catch (RemoteException ignored) {
        }
    }


}
