package app.ui;

// Enum-like set of int constants.
public final class OptionValues {
    public static final int OPTION_ONE;
    public static final int OPTION_TWO;
    public static final int OPTION_THREE;
    public static final int OPTION_FOUR;
    private static final int[] ALL_VALUES;

    static {
        OPTION_ONE = 1;
        OPTION_TWO = 2;
        OPTION_THREE = 3;
        OPTION_FOUR = 4;
        ALL_VALUES = new int[]{1, 2, 3, 4};
    }

    public static int[] values() {
        return (int[]) ALL_VALUES.clone();
    }

    protected OptionValues() {
    }
}
