package app.ui;

public interface ItemSelectionListener {
  void onItemSelected(int position);
}
