package app.ui;

import org.json.JSONObject;

/**
 * Builds a JSON object from item details.
 */
public interface ItemJsonBuilder {
    JSONObject toJson(ItemDetails itemDetails);
}
