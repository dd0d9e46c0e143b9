package app.ui;

import java.io.IOException;

public class ReadException extends ApiResponse {

    public ReadException() {
    }

    public ReadException(IOException cause) {
        super(cause);
    }
}
