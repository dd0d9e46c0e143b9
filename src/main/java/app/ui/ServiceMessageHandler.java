/*
 * Turns each command code from a client message into one call on PlayerControls. Codes outside 1
 * to 6 are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Client messages to MusicService: 1 previous, 2 next, 3 pause, 4 play, 5 register (replyTo) and
 * 6 seek (arg1 seconds).
 */
final class ServiceMessageHandler extends Handler {
    private final PlayerControls player;

    ServiceMessageHandler(PlayerControls player) {
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                player.previous();
                break;
            case 2:
                player.next();
                break;
            case 3:
                player.pause();
                break;
            case 4:
                player.play();
                break;
            case 5:
                // The whole message is passed on so that the player can take the client's replyTo
                // from it.
                player.registerClient(msg);
                break;
            case 6:
                // arg1 carries the target position in seconds.
                player.seekTo(msg.arg1);
                break;
        }
    }
}
