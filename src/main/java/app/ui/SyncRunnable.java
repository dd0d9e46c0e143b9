package app.ui;

final class SyncRunnable extends RunnableTask {
    private LabelFlag expected;
    private SettingsStore provider;

    SyncRunnable(SettingsStore provider, LabelFlag expected) {
        this.provider = provider;
        this.expected = expected;
    }

    /**
     * Logs and writes the current flag back only when it differs from expected.
     */
    @Override
    public final void onRun() {
        LabelFlag flag = this.provider.get();
        if (!this.expected.equals(flag)) {
            Logger.log();
            this.provider.set(flag);
        }
    }
}
