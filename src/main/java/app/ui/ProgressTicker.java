/*
 * Reports playback progress while posted on the service's handler: each run reads the player's
 * duration and position, refreshes the notification, messages any connected client, and reposts
 * itself.
 */
package app.ui;

import android.os.Message;
import android.os.RemoteException;

final class ProgressTicker implements Runnable {
    private MusicService service;

    ProgressTicker(final MusicService musicService) {
        this.service = musicService;
    }

    @Override
    public final void run() {
        // Integer division truncates, so 61999 ms becomes 61 seconds.
        final int durationSeconds = this.service.player.getDuration() / 1000;
        final int positionSeconds = this.service.player.getCurrentPosition() / 1000;
        this.service.updateNotification(this.service.index, durationSeconds, positionSeconds);
        this.service.updateNotification();
        if (this.service.clientMessenger != null) {
            // Message what 1 carries the duration in arg1 and the position in arg2.
            final Message message = Message.obtain(null, 1, durationSeconds, positionSeconds);
            try {
                this.service.clientMessenger.send(message);
            }
            catch (RemoteException ex) {}
        }
        // Reschedule itself once per second
        this.service.handler.postDelayed(this, 1000L);
    }
}
