/*
 * Subclass of KeyRegistry.CachedKey that hands its bytes to super and computes through
 * KeyRegistry.Key.encode with a fixed constant.
 */
package app.ui;

final class KeyBytes extends KeyRegistry.CachedKey
    {
    KeyBytes(byte[] x)
        {
        super(x); 
        }
    @Override
    protected final byte[] compute()
        {
        return KeyRegistry.Key.encode(ENCODING); 
        }
    private final static String ENCODING = "";
    }
