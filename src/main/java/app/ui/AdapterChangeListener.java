/*
 * Lets a caller tell an adapter host that its data changed, or set its choice mode.
 */
package app.ui;

public interface AdapterChangeListener {
    void notifyDataSetChanged();
    void setChoiceMode(int choiceMode);
}
