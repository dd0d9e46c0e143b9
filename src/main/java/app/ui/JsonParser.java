package app.ui;

import org.json.JSONObject;

/**
 * Builds a JSON object from item details.
 */
public interface JsonParser {
    JSONObject parse(ItemDetails itemDetails);
}
