// Stand-in for the provider-info API (https://provider.pageturn.example in app/di/AppConfig.java) and the provider's support, terms and account-deletion pages.
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * GET {@link #INFO_PATH} gives the document that OauthProviderInfoResponse reads; its sync_gateway endpoints are
 * host:port/path without a scheme, as the app puts "https://" (or the replicator's scheme) in front of them.
 * GET {@link #PAGES_PATH}{support,terms,account-deletion} are the web pages the document names.
 */
final class ProviderServer implements HttpHandler {
    static final String INFO_PATH = "/provider/info";
    static final String PAGES_PATH = "/provider/pages/";

    private final ObjectNode info;

    ProviderServer(String baseUrl, String gatewayAddress, IdentityServer identity, String loginRedirectUri, String logoutRedirectUri) {
        final String gateway = gatewayAddress + SyncGatewayServer.PATH + "/";
        info = Http.JSON.createObjectNode();
        info.put("id", 1);
        info.put("name", "Stand-in provider");
        info.put("open_id_configuration", identity.discoveryUrl());
        info.putObject("sync_gateway")
            .put("user_endpoint", gateway + SyncGatewayServer.USER_DB)
            .put("publication_endpoint", gateway + SyncGatewayServer.PUBLICATION_DB);
        info.put("library_endpoint", baseUrl + StoreServer.LIBRARY_PATH);
        info.put("support_url", baseUrl + PAGES_PATH + "support");
        info.put("terms_url", baseUrl + PAGES_PATH + "terms");
        info.put("post_login_redirect_url", loginRedirectUri);
        info.put("post_logout_redirect_url", logoutRedirectUri);
        info.put("account_deletion_url", baseUrl + PAGES_PATH + "account-deletion");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
            Http.error(exchange, 405, "method_not_allowed", exchange.getRequestMethod());
        } else if (path.equals(INFO_PATH)) {
            Http.json(exchange, 200, info);
        } else if (path.matches("/provider/pages/(support|terms|account-deletion)")) {
            final String page = path.substring(PAGES_PATH.length()).replace('-', ' ');
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            Http.send(exchange, 200, ("<!DOCTYPE html><html><head><title>" + page + "</title></head><body><h1>" + page
                + "</h1><p>Stand-in provider page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            Http.error(exchange, 404, "not_found", path);
        }
    }
}
