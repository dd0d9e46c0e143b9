/*
 * Builds a debug string for a ConnectionResult from name=value pairs appended by add, formatted as
 * the result's simple class name followed by the pairs inside braces.
 */
package app.ui;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public final class ResultDescriptionBuilder {
    private final ConnectionResult connectionResult;
    private final ArrayList fields;

    private ResultDescriptionBuilder(ConnectionResult result) {
        if (result == null) {
            throw new NullPointerException("null reference");
        }
        connectionResult = result;
        fields = new ArrayList();
    }
    public final ResultDescriptionBuilder add(String name, Object value) {
        // Concatenation turns a null value into the text "null".
        fields.add(name + "=" + value);
        return this;
    }

    public ResultDescriptionBuilder(ConnectionResult result, byte unused) {
        this(result);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder(100)).append(connectionResult.getClass().getSimpleName()).append('{');
        int size = fields.size();

        for(int i = 0; i < size; ++i) {
            builder.append((String)fields.get(i));
            // The separator goes only between entries: pairs a=1 and b=2 give
            // ConnectionResult{a=1, b=2}, and no pairs give ConnectionResult{}.
            if (i < size - 1) {
                builder.append(", ");
            }
        }

        return builder.append('}').toString();
    }
}
