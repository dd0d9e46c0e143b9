/*
 * A callback that receives the new FilterModel whenever the filter changes.
 */
package app.ui;

import core.lite.Model.FilterModel;

public interface FilterListener {
    void onFilterChanged(FilterModel filter);
}
