package app.ui;

import android.media.MediaPlayer;

/**
 * Buffer progress indicators.
 */
final class BufferingProgressListener implements MediaPlayer.OnBufferingUpdateListener {

    /**
     * Controller whose progress is updated.
     */
    private VideoPlayerFragment owner;

    /**
     * Creates new instance.
     * @param owner outer instance
     */
    BufferingProgressListener(final VideoPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        owner.bufferedProgress =  owner.durationSeconds * percent / 100;
        owner.seekBar.setSecondaryProgress(owner.bufferedProgress);
    }
}
