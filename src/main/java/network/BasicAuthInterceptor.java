/*
 * Interceptor that rebuilds outgoing requests with the credentials passed under the Authorization
 * name, unless the chain already has a bound connection, and turns any failure into an IOException
 * raised without a checked declaration.
 */
package network;

import androidx.appcompat.widget.w_2;
import androidx.recyclerview.widget.b_2;

import connection.OpenBookContinuation;

import http.ExchangeHandle;
import http.HttpInterceptor;
import http.HttpRequestBody;
import http.HttpResponse;

import interceptors.Chain;

import java.io.IOException;

public final class BasicAuthInterceptor implements HttpInterceptor {
    public final String credentials;

    public BasicAuthInterceptor(String str) {
        this.credentials = str;
    }

    @Override // http.HttpInterceptor
    public final HttpResponse intercept(Chain chain) {
        String str = this.credentials;
        w_2 originalRequest = chain.request;
        try {
            w_2 request;
            ExchangeHandle connection = chain.connection;
            // A null exchange or a null bound connection both lead to the rebuilt request; only a
            // non-null bound connection sends the original request unchanged.
            OpenBookContinuation openBookContinuation = connection != null ? (OpenBookContinuation) connection.boundConnection : null;
            if (openBookContinuation != null) {
                request = originalRequest;
            } else {
                b_2 builder = originalRequest.i();
                builder.w("Authorization", str);
                builder.y((String) originalRequest.c, (HttpRequestBody) originalRequest.e);
                request = builder.k();
            }
            return chain.proceed(request);
        } catch (Exception e) {
            // IOExceptions pass through unchanged; anything else is wrapped with the thread and
            // the request's string and body fields for context.
            if (e instanceof IOException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new IOException("Unexpected interceptor failure @" + Thread.currentThread() + ": " + (String) originalRequest.c
                    + " \"" + (HttpRequestBody) originalRequest.e + "\"", e));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally; callers write throw before it so the compiler treats the
        // path as ended.
        throw (T) thrown;
    }
}
