/*
 * Loads a key store from a stream and indexes its certificates by subject name. It then answers
 * two questions against that index: whether a certificate is trusted, and which stored certificate
 * issued it. Both loading and indexing happen once, in the constructor, and after that they are
 * only read. Any failure to load the store surfaces as an AssertionError rather than a checked
 * exception.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

public final class TrustedCertStore {
    /**
     * One entry per subject, so if two aliases share a subject, the one enumerated later replaces
     * the earlier one.
     */
    private final HashMap<Principal, X509Certificate> certificatesByPrincipal;

    /**
     * The underlying <tt>KeyStore</tt>.
     */
    final KeyStore keyStore;

    /**
     * Reads and closes the stream. A wrong password or unreadable data ends in an AssertionError.
     */
    public TrustedCertStore(InputStream stream, String password) {
        KeyStore keyStore = loadKeyStore(stream, password);
        certificatesByPrincipal = buildCertificateMap(keyStore);
        this.keyStore = keyStore;
    }

    /**
     * Answer whether or not the specified certificate matches, by subject
     * and public key, a certificate in the loaded key store.
     */
    public final boolean isTrusted(X509Certificate certificate) {
        X509Certificate trusted =
                certificatesByPrincipal.get(certificate.getSubjectX500Principal());

        if (trusted == null) return false;

        // A matching subject name is not enough; a certificate that reuses a stored name with a
        // different key is rejected.
        return trusted.getPublicKey().equals(certificate.getPublicKey());
    }

    /**
     * Returns the stored certificate named as the issuer only if its public key verifies this
     * certificate's signature. Otherwise it returns null: when no such entry exists, when the
     * certificate is self-issued, or when verification fails.
     */
    public final X509Certificate findIssuer(X509Certificate certificate) {
        X509Certificate issuer =
                certificatesByPrincipal.get(certificate.getIssuerX500Principal());

        if (issuer == null) return null;

        Principal subject = issuer.getSubjectX500Principal();

        // a self-issued certificate has no separate issuer in the store
        if (subject.equals(certificate.getSubjectX500Principal())) return null;

        try {
            // verify throws on a signature mismatch, and the catch turns that into a null result
            // instead of an error.
            certificate.verify(issuer.getPublicKey());

            return issuer;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Aliases that hold no certificate are skipped, so the map may have fewer entries than the
     * store.
     */
    private static HashMap<Principal, X509Certificate> buildCertificateMap(
            KeyStore keyStore) {
        try {
            HashMap<Principal, X509Certificate> map = new HashMap<>();
            // Iterate enumerable list of certificate aliases
            for (Enumeration<String> names = keyStore.aliases(); names.hasMoreElements(); ) {
                // Extract entry as X.509
                X509Certificate cert = (X509Certificate)
                        keyStore.getCertificate(names.nextElement());
                if (cert != null) {
                    Principal subject = cert.getSubjectX500Principal();
                    map.put(subject, cert);
                }
            }

            return map;
        } catch (KeyStoreException e) {
            // aliases only throws for a store that has not been loaded, and loadKeyStore has
            // already loaded it.
            throw new AssertionError(e);
        }
    }

    private static KeyStore loadKeyStore(InputStream stream, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance("");
            BufferedInputStream bis = new BufferedInputStream(stream);
            try {
                // Closing in the finally block releases the caller's stream even when loading
                // throws. Closing the buffered wrapper also closes the wrapped stream.
                keyStore.load(bis, password.toCharArray());
            } finally {
                bis.close();
            }

            return keyStore;
        } catch (KeyStoreException e) {
            // Each checked failure is rethrown unchanged as the cause of an AssertionError.
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
