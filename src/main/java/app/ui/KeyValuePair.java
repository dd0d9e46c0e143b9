package app.ui;

import java.io.Serializable;

/**
 * A named attribute whose value is a Serializable.
 */
public abstract class KeyValuePair {

    final String key;
    final Object value;

    KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    protected abstract Serializable getValue();
}
