/*
 * Pairs a String key with a Long value, both passed to the KeyValuePair constructor.
 */
package app.ui;

import java.io.Serializable;

public final class StringLongPair extends KeyValuePair {
    @Override
    protected final Serializable getValue() {
        return ((ValueSource) null).fetch();
    }

    public StringLongPair(String key, Long value){
        super(key,value);
    }
}
