package app.ui;

public interface AdapterChangeListener {
    void notifyDataSetChanged();
    void onPositionChanged(int newPosition);
}
