package app.ui;

public interface PlaybackListener {

    void onStart2();

    void onSeek(int currentPosition, int speed);

    void onPause();

    void onStop2();

    void onProgress(int currentPosition);

}
