/*
 * Walks a server certificate chain from the leaf upward and stops as soon as a certificate is in
 * the store or has an issuer there. Every certificate it passes on the way must be signed by the
 * next one. Client certificates are always refused.
 */
package app.ui;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server chain only if it chains to a certificate of the TrustedCertStore.
 */
public final class PinningTrustManager implements X509TrustManager {

    private final TrustedCertStore trustedCertStore;

    public PinningTrustManager(TrustedCertStore trustedCertStore, CrashlyticsPinningInfoProvider pinningInfo) {
        this.trustedCertStore = trustedCertStore;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates are not supported");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Take the chain [leaf, intermediate, root]. If the leaf is neither trusted nor has a
        // known issuer, its signature is checked with the intermediate's key. The loop then tests
        // the intermediate in the same way, and so on.
        for (int i = 0; i < chain.length; i++) {
            if (trustedCertStore.isTrusted(chain[i]) || trustedCertStore.findIssuer(chain[i]) != null) return;
            // The last certificate has no next one to verify against, so reaching it untrusted
            // falls through to the rejection below.
            if (i + 1 == chain.length) break;
            // each certificate must be signed by the next one in the chain
            try {
                chain[i].verify(chain[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }
        throw new CertificateException("Certificate chain is not trusted");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The empty array means no accepted issuers are reported.
        return new X509Certificate[0];
    }
}
