/*
 * Checked exception with a no-argument constructor and one taking a message.
 */
package app.ui;

public final class MediaException extends Exception {
    public MediaException() {
        super();
    }

    public MediaException(String message) {
        super(message);
    }
}
