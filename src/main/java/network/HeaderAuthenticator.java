/*
 * Responds to an authentication challenge by having the connection build a request from the
 * challenging response with a fixed header value, with kind choosing the header name.
 */
package network;

import androidx.appcompat.widget.w_2;

import http.HttpAuthenticator;
import http.HttpResponse;
import http.HttpRoute;

public final class HeaderAuthenticator implements HttpAuthenticator {
    public final ConnectionBase client;
    public final String headerValue;
    // 0 answers proxy challenges, anything else server challenges
    public final int kind;

    public HeaderAuthenticator(ConnectionBase connectionBase, String str, int i) {
        this.kind = i;
        this.client = connectionBase;
        this.headerValue = str;
    }

    @Override // http.HttpAuthenticator
    public final w_2 authenticate(HttpRoute route, HttpResponse response) {
        switch (this.kind) {
            case 0:
                ConnectionBase connectionBase = this.client;
                String str = this.headerValue;
                return connectionBase.withHeader(response, "Proxy-Authorization", str);
            // Any nonzero kind lands here; for example 1 and -1 both yield an Authorization
            // header.
            default:
                ConnectionBase connectionBase2 = this.client;
                String str2 = this.headerValue;
                return connectionBase2.withHeader(response, "Authorization", str2);
        }
    }
}
