/*
 * Immutable value holder that describes an entry by title, path, MIME type, extension and checksum
 * plus hidden and readable flags. Every field is public and final, so all seven are fixed once the
 * constructor has run.
 */
package app.ui;

public final class ConfigRecord {

    public final String title;
    public final String path;
    public final String mime;
    public final boolean hidden;
    public final String extension;
    public final boolean readable;
    public final String checksum;

    public ConfigRecord(String title, String path, String mime, boolean hidden, String extension,
                        boolean readable, String checksum) {
        this.title = title;
        this.path = path;
        this.mime = mime;
        this.hidden = hidden;
        this.extension = extension;
        this.readable = readable;
        this.checksum = checksum;
    }
}
