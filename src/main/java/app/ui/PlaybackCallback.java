package app.ui;

import core.lite.Model.FileModel;

/**
 * What MessageHandler passes on from MusicService to its client.
 */
public interface PlaybackCallback {

    void setModel(FileModel fileModel, boolean isPlaying, int durationSeconds, int progressSeconds,
                  boolean canNext, boolean canPrevious);

    void updateProgress(int duration, int position);

    void onStateChanged(int reason);

    void onPlaybackStarted();
}
