/*
 * Immutable pair of a label and a selected flag with value equality, so two instances match when
 * both fields match.
 */
package app.ui;

public final class LabelFlag {
    public final String label;
    public final boolean selected;

    LabelFlag(final String label, final boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LabelFlag labelFlag = (LabelFlag) o;

        if (selected != labelFlag.selected) return false;
        // A null label equals only another null label; otherwise String.equals decides.
        return !(label != null ? !label.equals(labelFlag.label) : labelFlag.label != null);

    }

    @Override
    public final int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }
}
