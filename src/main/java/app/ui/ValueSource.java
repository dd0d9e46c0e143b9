package app.ui;

import java.io.Serializable;

/**
 * Supplies a value.
 */
public interface ValueSource {
    Serializable fetch();
}
