package app.ui;

public interface PositionListener extends JsonResultCallback {
    void onPositionChanged(int currentPosition);
}
