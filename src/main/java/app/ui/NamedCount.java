/*
 * Immutable pair of a label and its count.
 */
package app.ui;

public final class NamedCount {

    public final String label;
    public final int count;
    
    public NamedCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
    
}
