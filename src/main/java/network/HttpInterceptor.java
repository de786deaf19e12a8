package network;

/**
 * An OkHttp interceptor, under the name the app configuration hands one out by.
 */
public interface HttpInterceptor extends okhttp3.Interceptor {
}
