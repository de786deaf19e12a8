package app.ui3

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.ui.graphics.toArgb
import com.evderio.reader.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ih.LoginCompletedState
import ih.LoginFailedState
import ih.LoginInProgressState
import ih.LoginNotStartedState
import ih.LoginPendingState
import ih.TutorialUiState
import mh.TutorialPageItem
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
) : o0_2(), SharedStateViewModel {
    val context: Context = appContext
    val uiStateFlow: MutableStateFlow<TutorialUiState> = MutableStateFlow(
        TutorialUiState(
            true,
            emptyList(),
            LoginNotStartedState,
        )
    )
    val uiState: MutableStateFlow<TutorialUiState> = uiStateFlow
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

    init {
        // Keeps the signed-in account in the screen's state.
        p5.i0_2.f(this).launch {
            accountService.observeAccount().collect { account ->
                uiStateFlow.update { it.copy(account = account) }
            }
        }
    }

    /** The login commands of the authorization manager, which the init job collects. */
    override val sharedState: p0_2 get() = p0_2(authorizationManager.state)

    /** Names the login result task reads this view model's parts by. */
    val events: t0_2 get() = streetFlow
    val errorReporter: CrashReporter get() = crashReporter
    val authManager: AuthorizationManager get() = authorizationManager
    val accountRepository: AccountService get() = accountService
    val settingsRepository: TutorialRepository get() = tutorialRepository

    /**
     * Fills the four tutorial pages with the pictures of [backgroundImages] on the app's dark page colour, which the
     * tutorial's light texts, dots and button are drawn for; the last page's button reads "Got it", the others
     * "Next". Each page has its title and description.
     */
    fun onScreenSizeChanged(isLargeScreen: Boolean) {
        val next = context.getString(R.string.title_next)
        val gotIt = context.getString(R.string.title_got_it)
        val titles = listOf(R.string.tutorial_title_library, R.string.tutorial_title_reading, R.string.tutorial_title_sync, R.string.tutorial_title_sign_in)
        val descriptions = listOf(R.string.tutorial_desc_library, R.string.tutorial_desc_reading, R.string.tutorial_desc_sync, R.string.tutorial_desc_sign_in)
        val pages = backgroundImages.mapIndexed { index, image ->
            TutorialPageItem(if (index == backgroundImages.lastIndex) gotIt else next, image, context.getString(titles[index]), context.getString(descriptions[index]), app.ui.theme.ThemeColors.lightColors.background.toArgb())
        }
        uiStateFlow.value = uiStateFlow.value.copy(pages = pages)
    }

    /** The tutorial's last button: opens the sign-in page once its intent is ready, else acts on the login state. */
    fun endTutorial() {
        (authorizationManager.state.value as? app.login.IntentReady)?.let { streetFlow.d(LaunchOAuthActivity(it.authorizationRequestIntent)) } ?: processTutorialState()
    }

    /**
     * Hands the browser's answer to the code exchange, which runs in the authorization manager's scope: the
     * account saved on the way takes the app off this screen, and the sign-in must still run to its end.
     */
    fun onLoginResult(result: ActivityResult) {
        @Suppress("UNCHECKED_CAST")
        val task = app.reader7.CoroutineTask(result.data, this, null, 4) as suspend CoroutineScope.() -> Unit
        authorizationManager.scope.launch(block = task)
    }

    /** Until cancelled, passes each sign-in intent to [onLoginIntent] and each failure to [onLoginError]. */
    suspend fun collectLoginEvents(
        onLoginIntent: (android.content.Intent) -> Unit,
        onLoginError: (app.login.LoginError) -> Unit,
    ) {
        streetFlow.collect { event ->
            when (event) {
                is LaunchOAuthActivity -> onLoginIntent(event.requestIntent)
                is LoginFailedResult -> onLoginError(event.loginError)
            }
        }
    }

    private companion object
}
