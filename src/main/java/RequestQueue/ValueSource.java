package RequestQueue;

import java.io.Serializable;

/**
 * Supplies a value.
 */
public interface ValueSource {
    Serializable fetch();
}
