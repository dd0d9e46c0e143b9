/*
 * Immutable holder for an item's text fields, image URL, MIME type and count.
 */
package app.ui;

public final class ItemDetails {
    public final String author;
    public final int count;
    public final String description;
    public final String imageUrl;
    public final String mimeType;
    public final String subtitle;
    public final String title;

    /**
     * Parameters arrive as title, subtitle, author, description, imageUrl, count, mimeType.
     * Callers must keep that order, since most of them are Strings.
     */
    public ItemDetails(String title, String subtitle, String author, String description, String imageUrl, int count, String mimeType) {
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.description = description;
        this.imageUrl = imageUrl;
        this.count = count;
        this.mimeType = mimeType;
    }
}
