package oidc.auth

/** The AppAuth authorization state. */
typealias AuthState = net.openid.appauth.AuthState

/** The AppAuth token response, under the obfuscated name the login result gives it. */
typealias b0_2 = net.openid.appauth.TokenResponse
