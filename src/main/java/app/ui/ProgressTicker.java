package app.ui;

import android.os.Message;
import android.os.RemoteException;

final class ProgressTicker implements Runnable {
    private MusicService player;

    ProgressTicker(final MusicService musicService) {
        this.player = musicService;
    }

    @Override
    public final void run() {
        final int n = this.player.player.getDuration() / 1000;
        final int n2 = this.player.player.getCurrentPosition() / 1000;
        this.player.updateNotification(this.player.index, n, n2);
        this.player.updateNotification();
        if (this.player.clientMessenger != null) {
            final Message obtain = Message.obtain(null, 1, n, n2);
            try {
                this.player.clientMessenger.send(obtain);
            }
            catch (RemoteException ex) {}
        }
        // Reschedule itself once per second
        this.player.handler.postDelayed(this, 1000L);
    }
}
