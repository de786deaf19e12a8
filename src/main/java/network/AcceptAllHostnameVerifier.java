/*
 * Hostname verifier whose answer comes entirely from HttpsURLConnection's default verifier for the
 * same host and session.
 */
package network;

import app.dispatch2.StorageType;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String string, SSLSession sSLSession) {
        StorageType domain = ConnectionBase.LOG_DOMAIN;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(string, sSLSession);
    }
}
