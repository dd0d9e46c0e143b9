package app.ui;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private AudioPlayerFragment fragment;

    BufferingListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // percent is the buffered percentage, turned into seek-bar seconds, for example 200 s at 25
        // gives 50.
        this.fragment.bufferedProgress = (this.fragment.durationSeconds * percent) / 100;
        this.fragment.seekBar.setSecondaryProgress(this.fragment.bufferedProgress);
    }
}
