// Stand-in for all the app's outside servers (provider info, store, OIDC identity server, the two Sync Gateways, licence servers) on one local port; the entry that a test or the start command uses.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code String base = new StandInServers().start(booksDir)} serves, at base (http://127.0.0.1:{free port}):
 * <ul>
 * <li>{@link #PROVIDER_INFO_PATH}: the provider info (the path the provider-info API is given here);</li>
 * <li>/oidc/...: the identity server (issuer base + "/oidc"), which signs {@link #USER_SUB} / {@link #USER_EMAIL} in;</li>
 * <li>/store/library and /store/files/{sha256}.epub: the library made from booksDir's EPUB files, and their downloads;</li>
 * <li>/sg/user/..., /sg/publication/...: the user and publication Sync Gateways, also served over TLS at the
 * host:port that the provider info names;</li>
 * <li>/license/..., /lcp/...: the engine and LCP licence servers, which refuse everything.</li>
 * </ul>
 */
public final class StandInServers {
    public static final String PROVIDER_INFO_PATH = ProviderServer.INFO_PATH;
    public static final String USER_SUB = "reader-1";
    public static final String USER_EMAIL = "reader@example.org";
    public static final String LOGIN_REDIRECT_URI = "com.evderio.reader.app:/oauth2redirect";
    public static final String LOGOUT_REDIRECT_URI = "com.evderio.reader.app:/logout";

    private HttpServer server;
    private SyncGatewayServer gateway;
    private ExecutorService executor;

    /** Starts the servers on 127.0.0.1 at a free port and returns their base URL (no trailing slash). */
    public synchronized String start(File booksDir) throws IOException {
        if (server != null) { throw new IllegalStateException("already started"); }
        final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final String base = "http://127.0.0.1:" + http.getAddress().getPort();
        final IdentityServer identity = new IdentityServer(base, USER_SUB, USER_EMAIL);
        http.createContext(IdentityServer.PATH + "/", identity);
        gateway = new SyncGatewayServer(identity);
        http.createContext("/provider/", new ProviderServer(base, gateway.serveTls(null), identity, LOGIN_REDIRECT_URI, LOGOUT_REDIRECT_URI));
        http.createContext(StoreServer.PATH + "/", new StoreServer(base, booksDir, identity));
        http.createContext(SyncGatewayServer.PATH + "/", gateway);
        final LicenceServer licences = new LicenceServer();
        http.createContext(LicenceServer.ENGINE_PATH, licences);
        http.createContext(LicenceServer.LCP_PATH, licences);
        executor = Executors.newCachedThreadPool(task -> {
            final Thread thread = new Thread(task, "stand-in-servers");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        server = http;
        return base;
    }

    /** For a test: while down, the Sync Gateways drop each connection unanswered, as unreachable servers do. */
    public void gatewaysDown(boolean down) { gateway.down = down; }

    public synchronized void stop() {
        if (server == null) { return; }
        server.stop(0);
        gateway.stopTls();
        executor.shutdownNow();
        server = null;
        executor = null;
    }
}
