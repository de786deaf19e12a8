package app.ui3

import android.content.Context
import ih.LoginCompletedState
import ih.LoginFailedState
import ih.LoginInProgressState
import ih.LoginNotStartedState
import ih.LoginPendingState
import ih.TutorialUiState
import mh.TutorialRepository
import p5.o0_2
import rh.CrashReporter
import vb.AccountService
import app.login.AuthorizationManager
import app.login.AuthorizationState
import app.login.AuthorizedState
import app.login.InitialAuthorizationState
import app.login.UnauthorizedState
import zk.d1
import zk.p0_2
import zk.t0_2
import zk.w0_2

class TutorialViewModel2(
    val tutorialRepository: TutorialRepository,
    appContext: Context,
    val accountService: AccountService,
    val authorizationManager: AuthorizationManager,
    val crashReporter: CrashReporter,
) : o0_2() {
    val context: Context = appContext
    val uiStateFlow: d1 = zk.n_2.c(
        TutorialUiState(
            true,
            emptyList(),
            LoginNotStartedState,
        )
    )
    val uiState: p0_2 = p0_2(uiStateFlow)
    val geoStateFlow: p0_2 = zk.n_2.s(
        authorizationManager.authorizationState,
        p5.i0_2.f(this),
        w0_2.b,
        InitialAuthorizationState,
    )
    val streetFlow: t0_2 = zk.n_2.b(0, 1, null, 5)

    init {
        wk.y_2.A(
            p5.i0_2.f(
                this
            ), null, null, op.b_2(
                this, null, 4
            ), 3
        )
        // Construction starts authorization only from the unauthorized or initial state. Any other
        // state is left as it is.
        val state = authorizationManager.authorizationState.value as AuthorizationState
        if (state is UnauthorizedState) {
            authorizationManager.authorize()
        } else {
            if (state == InitialAuthorizationState) {
                authorizationManager.authorize()
            }
        }
    }

    /**
     * Acts on the current login state. Pending and in-progress do nothing, not-started starts
     * authorization, and failed emits the error and launches a job on the manager's scope.
     * Completed emits success only if authorization is already authorized. Any other state throws.
     */
    fun processTutorialState() {
        val tutorialUiState =
            uiStateFlow.value as TutorialUiState
        val loginState = tutorialUiState.loginState
        if (loginState is LoginPendingState) return
        if (loginState is LoginInProgressState) return
        if (loginState is LoginNotStartedState) {
            authorizationManager.authorize()
            return
        }
        if (loginState is LoginFailedState) {
            streetFlow.d(LoginFailedResult(loginState.error))
            wk.y_2.A(
                authorizationManager.scope, null, null, op.b_2(
                    authorizationManager, null, 16
                ), 3
            )
            return
        }
        if (loginState is LoginCompletedState) {
            // If the state is not yet authorized, nothing is emitted and nothing is scheduled to
            // retry.
            val authorizationState = geoStateFlow.a.value as AuthorizationState
            if (authorizationState is AuthorizedState) {
                streetFlow.d(LoginSucceededResult(authorizationState.session))
                return
            } else {
                return
            }
        } else {
            throw a3.e_2(0)
        }
    }

    private companion object
}
