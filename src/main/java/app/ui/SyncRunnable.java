/*
 * Reads the current flag from the store and, when it differs from the expected flag, logs and
 * writes the value it read back.
 */
package app.ui;

final class SyncRunnable extends RunnableTask {
    private LabelFlag expected;
    private SettingsStore store;

    SyncRunnable(SettingsStore store, LabelFlag expected) {
        this.store = store;
        this.expected = expected;
    }

    @Override
    public final void onRun() {
        LabelFlag flag = this.store.get();
        if (!this.expected.equals(flag)) {
            Logger.log();
            this.store.set(flag);
        }
    }
}
