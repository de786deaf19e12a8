/*
 * Short names for AppAuth's service, state, request, response and error types; each alias is the
 * same type, not a wrapper.
 */
package yl

// AppAuth's public classes under the obfuscated names the first commit uses.

typealias l_2 = net.openid.appauth.AuthorizationService

typealias b_2 = net.openid.appauth.AuthState

typealias f_2 = net.openid.appauth.AuthorizationException

/**
 * The nested error group of AuthorizationException for failed token requests.
 */
typealias e_2 = net.openid.appauth.AuthorizationException.TokenRequestErrors

typealias a0_2 = net.openid.appauth.TokenRequest

typealias g_2 = net.openid.appauth.AuthorizationManagementRequest

typealias h_2 = net.openid.appauth.AuthorizationRequest

typealias i_2 = net.openid.appauth.AuthorizationResponse

typealias n_2 = net.openid.appauth.AuthorizationServiceConfiguration

typealias q = net.openid.appauth.CodeVerifierUtil

typealias r_2 = net.openid.appauth.EndSessionRequest
