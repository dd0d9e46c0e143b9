package app.ui;

import android.content.Intent;

/**
 * Exception that carries a related intent.
 */
public class IntentException extends Exception {

    /**
     * Related intent.
     */
    private final Intent intent;

    /**
     * Creates new instance.
     *
     * @param detailMessage exception description
     * @param causingIntent related intent
     */
    public IntentException(String detailMessage, Intent causingIntent) {
        super(detailMessage);
        this.intent = causingIntent;
    }

}
