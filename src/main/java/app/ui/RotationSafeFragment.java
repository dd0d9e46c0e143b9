package app.ui;

/**
 * A screen that handles rotation itself, so MainActivity does not recreate while it is shown.
 */
public abstract class RotationSafeFragment extends BaseFileFragment {
}
