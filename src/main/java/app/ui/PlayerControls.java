package app.ui;

import android.os.Message;

/**
 * Commands that ServiceMessageHandler passes on to MusicService.
 */
public interface PlayerControls {

    void next();

    void previous();

    void play();

    void pause();

    void seekTo(int seconds);

    void registerClient(Message message);
}
