package app.ui;

import core.lite.Model.FileModel;

/**
 * What MessageHandler passes on from MusicService to its client.
 */
public interface PlaybackCallback {

    void setModel(FileModel fileModel, boolean isPlaying, int durationSeconds, int progressSeconds,
                  boolean isLast, boolean isFirst);

    void updateProgress(int duration, int position);

    void onPlayerError(int reason);

    void onServiceClosed();
}
