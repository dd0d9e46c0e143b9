package app.ui;

final class ByteArrayBodyTwo extends KeyRegistry.CachedKey {
    ByteArrayBodyTwo(byte[] salt) {
		super(salt);
	}
    
    @Override
    protected final byte[] compute() {
    	return KeyRegistry.Key.encode("");
    }
}
