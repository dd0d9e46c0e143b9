/*
 * Callback through which a sender delivers a list of Integer values.
 */
package app.ui;

import java.util.ArrayList;

public interface IntListListener {
    void onIntegersReceived(ArrayList<Integer> list);
}
