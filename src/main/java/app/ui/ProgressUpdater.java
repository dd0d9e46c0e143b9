/*
 * Once-a-second tick that copies the player's position onto the fragment's seek bar and time text
 * and watches for stalls. lastPlayTime is refreshed whenever the second changes, so a playing
 * player stuck on one position for over five seconds calls showError.
 */
package app.ui;

import java.util.Calendar;

final class ProgressUpdater implements Runnable {
    private AudioPlayerFragment fragment;

    ProgressUpdater(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (this.fragment.mediaPlayer != null) {
            int currentPosition = this.fragment.mediaPlayer.getCurrentPosition() / 1000;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            if (this.fragment.mediaPlayer.isPlaying()) {
                // playback has not advanced for more than five seconds
                if (timeInMillis - this.fragment.lastPlayTime > 5000) {
                    this.fragment.showError();
                }
                if (currentPosition != this.fragment.lastPosition) {
                    this.fragment.lastPlayTime = timeInMillis;
                }
            }
            this.fragment.lastPosition = currentPosition;
            this.fragment.seekBar.setProgress(currentPosition);
            this.fragment.currentTimeView.setText(AudioPlayerFragment.formatTime((long) this.fragment.mediaPlayer.getCurrentPosition()));
        }
        // Reposts even while the player is null; only the removeCallbacks in onStop ends the loop.
        this.fragment.handler.postDelayed(this, 1000);
    }
}
