/*
 * The default verifier is fetched on every call, so a later change through
 * HttpsURLConnection.setDefaultHostnameVerifier also changes this class's answers.
 */
package app.network2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {

        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
