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

            player.showView(player.controlsLayout);
            player.showView(player.controlsBar);
            player.showView(player.topLayout);
            if (!player.isLocal) {

                player.showView(player.fullscreenButton);
            }
            if (player.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {

                player.showView(player.bottomLayout);
                player.showView(player.footerLayout);
            }


            player.handler.removeCallbacks(this);
        }

    }
}
