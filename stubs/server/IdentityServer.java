// Stand-in for the OIDC identity server: discovery, authorize (one configured user, no login page), token (authorization_code with PKCE, refresh_token), userinfo (account info), end_session; served over TLS too, as AppAuth takes https endpoints only.
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Served under {@link #PATH}; the issuer is https://127.0.0.1:{TLS port} + {@link #PATH}, on a TLS server started at
 * the first use of {@link #issuer()} with a certificate made for 127.0.0.1 that this JVM is then set to trust. Unsigned ID tokens (alg "none") carry iss, sub,
 * aud (the client id), exp, iat, email and the authorize request's nonce. Access tokens last {@link #ACCESS_TOKEN_SECONDS}.
 */
final class IdentityServer implements HttpHandler {
    static final String PATH = "/oidc";
    static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long CODE_SECONDS = 600;

    private record Grant(String clientId, String redirectUri, String challenge, String method, String nonce, String scope, long expiresAt) {}
    private record Token(String sub, String clientId, String scope, long expiresAt) {}

    private String issuer;
    private HttpsServer tls;
    private final String sub;
    private final String email;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();

    IdentityServer(String baseUrl, String sub, String email) {
        this.sub = sub;
        this.email = email;
    }

    synchronized String issuer() {
        if (issuer == null) {
            try {
                issuer = "https://" + serveTls() + PATH;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return issuer;
    }

    String discoveryUrl() { return issuer() + "/.well-known/openid-configuration"; }

    /**
     * Serves this server over TLS at 127.0.0.1 on a free port and returns "127.0.0.1:{port}", with a certificate that
     * this JVM trusts ({@link Http#selfSignedContext}).
     */
    private String serveTls() throws IOException {
        final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(Http.selfSignedContext("identity", "the identity server stand-in")));
        server.createContext(PATH + "/", this);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            final Thread thread = new Thread(task, "identity-tls");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        tls = server;
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops the TLS server, if started. */
    synchronized void stopTls() {
        if (tls != null) { tls.stop(0); }
        tls = null;
    }

    /** The subject an unexpired access token was issued to, or null. */
    String subjectOf(String accessToken) {
        if (accessToken == null) { return null; }
        final Token token = accessTokens.get(accessToken);
        if (token == null) { return null; }
        if (token.expiresAt < now()) {
            accessTokens.remove(accessToken);
            return null;
        }
        return token.sub;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring(PATH.length());
        final String method = exchange.getRequestMethod();
        switch (path) {
            case "/.well-known/openid-configuration" -> Http.json(exchange, 200, discovery());
            case "/authorize" -> authorize(exchange);
            case "/token" -> {
                if ("POST".equals(method)) { token(exchange); }
                else { Http.error(exchange, 405, "invalid_request", "POST only"); }
            }
            case "/userinfo" -> userInfo(exchange);
            case "/end_session" -> endSession(exchange);
            // The key set is empty, since this stub's ID tokens are unsigned (alg "none"), whereas
            // an OIDC provider that signs its ID tokens publishes its verification keys here.
            case "/jwks" -> Http.json(exchange, 200, Map.of("keys", new Object[0]));
            default -> Http.error(exchange, 404, "not_found", path);
        }
    }

    private ObjectNode discovery() {
        final ObjectNode doc = Http.JSON.createObjectNode();
        doc.put("issuer", issuer());
        doc.put("authorization_endpoint", issuer() + "/authorize");
        doc.put("token_endpoint", issuer() + "/token");
        doc.put("userinfo_endpoint", issuer() + "/userinfo");
        doc.put("end_session_endpoint", issuer() + "/end_session");
        doc.put("jwks_uri", issuer() + "/jwks");
        doc.putArray("response_types_supported").add("code");
        doc.putArray("subject_types_supported").add("public");
        doc.putArray("id_token_signing_alg_values_supported").add("none");
        doc.putArray("grant_types_supported").add("authorization_code").add("refresh_token");
        doc.putArray("code_challenge_methods_supported").add("S256");
        doc.putArray("token_endpoint_auth_methods_supported").add("none");
        doc.putArray("scopes_supported").add("openid").add("email").add("offline_access").add("library").add("download");
        doc.putArray("claims_supported").add("iss").add("sub").add("aud").add("exp").add("iat").add("email").add("nonce");
        return doc;
    }

    /** Signs the configured user in at once and sends the browser back to redirect_uri with a code and the state. */
    private void authorize(HttpExchange exchange) throws IOException {
        final Map<String, String> q = Http.query(exchange);
        final String redirectUri = q.get("redirect_uri");
        final String clientId = q.get("client_id");
        if (redirectUri == null || redirectUri.isEmpty() || clientId == null || clientId.isEmpty()) {
            Http.error(exchange, 400, "invalid_request", "client_id and redirect_uri are required");
            return;
        }
        final String state = q.get("state");
        final String challenge = q.get("code_challenge");
        // As in PKCE, the method defaults to plain, but only S256 is accepted here: a request with
        // a code_challenge and no method is redirected back with error=invalid_request.
        final String method = q.getOrDefault("code_challenge_method", "plain");
        String error = null;
        if (!"code".equals(q.get("response_type"))) {
            error = "unsupported_response_type";
        } else if (challenge != null && !"S256".equals(method)) {
            error = "invalid_request";
        }
        final StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        if (error != null) {
            location.append("error=").append(error);
        } else {
            final String code = randomToken();
            codes.put(code, new Grant(clientId, redirectUri, challenge, method, q.get("nonce"), q.get("scope"), now() + CODE_SECONDS));
            location.append("code=").append(code);
        }
        if (state != null) { location.append("&state=").append(URLEncoder.encode(state, StandardCharsets.UTF_8)); }
        Http.redirect(exchange, location.toString());
    }

    private synchronized void token(HttpExchange exchange) throws IOException {
        final Map<String, String> form = Http.parse(new String(Http.body(exchange), StandardCharsets.UTF_8));
        final String grantType = form.get("grant_type");
        if ("authorization_code".equals(grantType)) {
            final String code = form.get("code");
            final Grant grant = code == null ? null : codes.remove(code);
            if (grant == null || grant.expiresAt < now()) {
                Http.error(exchange, 400, "invalid_grant", "unknown, used or expired code");
            } else if (!grant.clientId.equals(form.get("client_id")) || !grant.redirectUri.equals(form.get("redirect_uri"))) {
                Http.error(exchange, 400, "invalid_grant", "client_id or redirect_uri differ from the authorize request");
            } else if (grant.challenge != null && !grant.challenge.equals(s256(form.get("code_verifier")))) {
                Http.error(exchange, 400, "invalid_grant", "code_verifier does not match the code_challenge");
            } else {
                final String refreshToken = randomToken();
                // Refresh tokens never expire (expiresAt is Long.MAX_VALUE). They are removed only
                // by end_session, for every token of that subject.
                refreshTokens.put(refreshToken, new Token(sub, grant.clientId, grant.scope, Long.MAX_VALUE));
                Http.json(exchange, 200, tokens(grant.clientId, grant.scope, grant.nonce, refreshToken));
            }
        } else if ("refresh_token".equals(grantType)) {
            final String refreshToken = form.get("refresh_token");
            final Token token = refreshToken == null ? null : refreshTokens.get(refreshToken);
            // client_id is checked only when the form sends one. The same refresh token is
            // returned at 611 rather than a new one, so it stays usable.
            if (token == null || (form.get("client_id") != null && !token.clientId.equals(form.get("client_id")))) {
                Http.error(exchange, 400, "invalid_grant", "unknown or revoked refresh token");
            } else {
                Http.json(exchange, 200, tokens(token.clientId, token.scope, null, refreshToken));
            }
        } else {
            Http.error(exchange, 400, "unsupported_grant_type", grantType);
        }
    }

    private ObjectNode tokens(String clientId, String scope, String nonce, String refreshToken) {
        final long now = now();
        final String accessToken = randomToken();
        accessTokens.put(accessToken, new Token(sub, clientId, scope, now + ACCESS_TOKEN_SECONDS));
        final ObjectNode claims = Http.JSON.createObjectNode()
            .put("iss", issuer()).put("sub", sub).put("aud", clientId).put("exp", now + ACCESS_TOKEN_SECONDS).put("iat", now)
            .put("email", email);
        if (nonce != null) { claims.put("nonce", nonce); }
        final Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The ID token is header.claims. with an empty signature part, so its signature cannot be
        // checked against any key.
        final String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
            + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        final ObjectNode body = Http.JSON.createObjectNode()
            .put("access_token", accessToken).put("token_type", "Bearer").put("expires_in", ACCESS_TOKEN_SECONDS)
            .put("refresh_token", refreshToken).put("id_token", idToken);
        if (scope != null) { body.put("scope", scope); }
        return body;
    }

    /** The account info the app reads: sub and its download and library rights. */
    private void userInfo(HttpExchange exchange) throws IOException {
        final String subject = subjectOf(Http.bearer(exchange));
        if (subject == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            Http.error(exchange, 401, "invalid_token", null);
            return;
        }
        Http.json(exchange, 200, Http.JSON.createObjectNode()
            .put("sub", subject).put("email", email).put("download", true).put("library", true));
    }

    /** Ends the user's sign-in (its tokens stop working) and sends the browser to post_logout_redirect_uri. */
    private synchronized void endSession(HttpExchange exchange) throws IOException {
        final Map<String, String> q = Http.query(exchange);
        // The hint is accepted if its iss claim matches this issuer. Its exp and signature are not
        // checked, so an expired ID token from this server still signs the user out.
        final String hintSub = subjectOfIdToken(q.get("id_token_hint"));
        if (hintSub == null) {
            Http.error(exchange, 400, "invalid_request", "id_token_hint is missing or not issued here");
            return;
        }
        accessTokens.values().removeIf(t -> t.sub.equals(hintSub));
        refreshTokens.values().removeIf(t -> t.sub.equals(hintSub));
        final String redirect = q.get("post_logout_redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            Http.json(exchange, 200, Map.of("signed_out", hintSub));
            return;
        }
        final String state = q.get("state");
        Http.redirect(exchange, state == null ? redirect
            : redirect + (redirect.contains("?") ? "&" : "?") + "state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
    }

    private String subjectOfIdToken(String idToken) {
        if (idToken == null) { return null; }
        final String[] parts = idToken.split("\\.");
        if (parts.length < 2) { return null; }
        try {
            final var claims = Http.JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
            return issuer().equals(claims.path("iss").asText()) ? claims.path("sub").asText(null) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String s256(String verifier) {
        if (verifier == null) { return null; }
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomToken() {
        final byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
