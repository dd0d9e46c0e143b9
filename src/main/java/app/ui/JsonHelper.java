/*
 * Parses API replies into model lists and single values through the shared Parsers instance. It
 * also logs formatted errors under the JsonHelper tag. The list parsers return an empty list for a
 * null reply or a missing "list" array. The constructor used for a recommended item depends on
 * whether the item has an author.
 */
package app.ui;

import android.util.Log;

import core.lite.Model.FileModel;
import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    public static boolean debugEnabled;

    public static void logError(String format, Object... args) {
        // Locale.US keeps digits and decimal marks the same on every device.
        Log.e("JsonHelper", String.format(Locale.US, format, args));
    }

    /**
     * Parsers of the API replies. A list reply holds its items in the "list" array; items that
     * fail to parse are skipped.
     */
    public static final class Parsers {

        public static final Parsers parser = new Parsers();

        public ArrayList<RecommendedCollectionModel> parseRecommendedList(JSONObject json) {
            ArrayList<RecommendedCollectionModel> items = new ArrayList<>();
            JSONArray list = json == null ? null : json.optJSONArray("list");
            // The null check in the loop condition covers both a null reply and a missing array.
            for (int i = 0; list != null && i < list.length(); i++) {
                try {
                    // A non-object entry, or an item with no "urls", throws here and is dropped.
                    // For example, [{…}, 5] yields at most one model.
                    items.add(parseRecommended(list.getJSONObject(i)));
                } catch (JSONException e) {
                }
            }
            return items;
        }

        /**
         * A collection item carries "urls", and its owner under "author", whose "urls" hold the
         * avatar. Without an author only the collection fields are set.
         */
        public RecommendedCollectionModel parseRecommended(JSONObject item) throws JSONException {
            JSONObject author = item.optJSONObject("author");
            if (author == null) {
                return new RecommendedCollectionModel(item, item.getJSONObject("urls"), (byte) 0);
            }
            // If the author has no "urls", this throws, and the list parser skips the whole item.
            return new RecommendedCollectionModel(item, author, item.getJSONObject("urls"), author.getJSONObject("urls"));
        }

        public ArrayList<FileModel> parseFileList(JSONObject json) {
            ArrayList<FileModel> items = new ArrayList<>();
            JSONArray list = json == null ? null : json.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                try {
                    items.add(new FileModel(list.getJSONObject(i)));
                } catch (JSONException e) {
                }
            }
            return items;
        }

        public String parseDownloadUrl(JSONObject json) {
            // Returns null when the key is missing; a value that is not a string is returned as
            // its text form.
            return json.optString("downloadUrl", null);
        }

        public long parseFileSize(JSONObject json) {
            // Returns 0 when "size" is missing or cannot be read as a number.
            return json.optLong("size");
        }
    }
}
