/*
 * Hides the video player's controls, but only while its video view exists, is playing and the
 * player is prepared; otherwise a run does nothing. The fullscreen button is hidden only for
 * non-local playback, and the bottom and footer layouts only in portrait.
 */
package app.ui;

import android.content.res.Configuration;

final class ControlsHider implements Runnable {
    private VideoPlayerFragment player;

    ControlsHider(VideoPlayerFragment player) {
        super();
        this.player = player;
    }

    @Override
    public final void run() {
        if (
                (player.videoView != null) &&
                (player.videoView.isPlaying()) &&
                (player.isPrepared)
                ) {

            player.hideView(player.controlsLayout);
            player.hideView(player.controlsBar);
            player.hideView(player.topLayout);
            if (!player.isLocal) {

                player.hideView(player.fullscreenButton);
            }
            if (player.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {

                player.hideView(player.bottomLayout);
                player.hideView(player.footerLayout);
            }


            // Drops any still-pending posts of this runnable on the player's handler.
            player.handler.removeCallbacks(this);
        }

    }
}
