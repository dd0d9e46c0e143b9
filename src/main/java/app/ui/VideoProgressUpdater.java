/*
 * Polls video playback once a second, showing the error state after a stall and copying the
 * position in seconds to the seek bar and time label.
 */
package app.ui;

import java.util.Calendar;

final class VideoProgressUpdater implements Runnable {
    private VideoPlayerFragment player;

    VideoProgressUpdater(VideoPlayerFragment player) {
        super();
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.videoView != null) {
            int currentSeconds = player.videoView.getCurrentPosition() / 1000;
            long currentTime = Calendar.getInstance().getTimeInMillis();

            if (player.videoView.isPlaying()) {
                // The check runs before lastPlayTime moves, so with lastPlayTime 10000 and now
                // 15001 the error shows even if the second just changed.
                if (currentTime - player.lastPlayTime > 5000) {
                    player.showErrorState();
                }

                if (currentSeconds != player.position) {
                    player.lastPlayTime = currentTime;
                }
            }

            player.position = player.videoView.getCurrentPosition() / 1000;
            player.seekBar.setProgress(player.position);
            player.timeText.setText("" + VideoPlayerFragment.formatTime(player.videoView.getCurrentPosition()));
        }
        // Reposts even while videoView is null, so polling goes on until the callback is removed
        // from the handler.
        player.handler.postDelayed(this, 1000);
    }
}
