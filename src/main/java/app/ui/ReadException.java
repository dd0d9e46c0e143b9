/*
 * A request error for failed reads, which may wrap the underlying IOException.
 */
package app.ui;

import java.io.IOException;

public class ReadException extends RequestError {

    public ReadException() {
    }

    public ReadException(IOException cause) {
        super(cause);
    }
}
