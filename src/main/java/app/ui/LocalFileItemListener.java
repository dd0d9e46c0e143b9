/*
 * Callbacks for opening or choosing a LocalFileModel and for selection-count changes.
 */
package app.ui;

import core.lite.Model.LocalFileModel;

public interface LocalFileItemListener {
   void onItemOpened(LocalFileModel model);

   void onItemChosen(LocalFileModel model, int choiceMode);

   void onSelectionCountChanged(int count);
}
