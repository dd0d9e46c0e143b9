package app.ui;

final class ByteArrayBodyOne extends KeyRegistry.CachedKey {
    ByteArrayBodyOne(byte[] salt) {
		super(salt);
	}
    
    @Override
    protected final byte[] compute() {
    	return KeyRegistry.Key.encode("");
    }
}
