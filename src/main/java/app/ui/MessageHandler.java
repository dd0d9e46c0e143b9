package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import core.lite.Model.FileModel;

/**
 * MusicService messages to its client: 0 status (obj model, data max, progress, isplaying,
 * isfirst, islast), 1 tick (arg1 duration, arg2 position), 2 error (arg1 reason) and 3 closed.
 */
final class MessageHandler extends Handler {
    private final PlaybackCallback callback;

    MessageHandler(PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Bundle data = msg.getData();
                // The client's isLast/isFirst flags lock the buttons at the list's ends.
                callback.setModel((FileModel) msg.obj, data.getBoolean("isplaying"),
                        data.getInt("max"), data.getInt("progress"),
                        data.getBoolean("islast"), data.getBoolean("isfirst"));
                break;
            }
            case 1:
                callback.updateProgress(msg.arg1, msg.arg2);
                break;
            case 2:
                callback.onPlayerError(msg.arg1);
                break;
            case 3:
                callback.onServiceClosed();
                break;
        }
    }
}
