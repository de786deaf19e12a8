package com.evderio.reader.core

import androidx.work.WorkInfo
import app.auth2.AuthStateStore
import app.download5.DownloadScheduler
import app.download5.downloadTag
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.signIn
import app.login.DeviceBrowser
import app.model2.Authorized
import app.session.refresh.AuthState as SignInState
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 17, a download refused with 401: the worker refreshes the user's token and downloads the book in the same work;
 * when the identity server refuses the refresh too, the user is signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class DownloadTokenRefreshTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Emma" to false, "Moby Dick" to false) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    private val store get() = library.component.tokenProvider.get() as AuthStateStore

    /** Puts an access token the identity server never issued in place of the stored one. */
    private fun spoilAccessToken() = runBlocking {
        val json = store.getAuthState()!!.jsonSerialize()
        json.getJSONObject("mLastTokenResponse").put("access_token", "spoiled")
        store.saveAuthState(AuthState.jsonDeserialize(json))
    }

    @Test
    fun unauthorizedDownloadRefreshesTheTokenOrSignsOut() {
        signIn()
        val session = await { runBlocking { store.loadAuthState() } as? Authorized }
        val service = library.component.accountServiceDelegate.get() as vb.AccountService
        await { runBlocking { service.loadAccount() }?.subject } // the sign-in has fetched the account
        runBlocking {
            (library.component.publicationUrlProvider.get() as OpenIdConfig).saveUrl("${library.base}/store/library")
            library.repository.fetchPublications().getOrThrow()
        }
        val (emma, moby) = library.files.sortedBy { it.name }.map { SignedInLibrary.sha256(it.readBytes()) }
        val scheduler = library.component.downloadSchedulerProvider.get() as DownloadScheduler

        spoilAccessToken()
        scheduler.enqueueDownload("urn:title:Moby Dick", moby)
        // The same work downloads the book again with the refreshed token.
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag("urn:title:Moby Dick", moby)).state)
        assertNotEquals("spoiled", (runBlocking { store.loadAuthState() } as Authorized).accessToken)
        assertNotNull(runBlocking { library.repository.findFileState(moby) }!!.href)

        // The identity server ends the session: the refresh token no longer works.
        OkHttpClient().newCall(Request.Builder().url("${library.base}/oidc/end_session?id_token_hint=${session.idToken}").build()).execute().close()
        spoilAccessToken()
        scheduler.enqueueDownload("urn:title:Emma", emma)
        library.awaitWork(downloadTag("urn:title:Emma", emma))
        await { service.state.takeIf { it == SignInState.SIGNED_OUT } }
    }
}
