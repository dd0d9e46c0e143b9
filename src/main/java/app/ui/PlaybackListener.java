package app.ui;

public interface PlaybackListener {

    void onStart2();

    void onSeek(int currentPosition, int speed);

    void onListChanged();

    void onStop2();

    void onProgress(int currentPosition);

}
