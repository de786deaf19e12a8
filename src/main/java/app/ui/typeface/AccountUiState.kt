package app.ui.typeface

import app.replication.Result
import app.ui.compose3.AppUtils

/**
 * The account screen: loading and error of the account refresh, the status of the user and the
 * publication replications, whether the mini reader is shown, the state of the library refresh,
 * whether a sync is still pending, when the account was last updated and the support page.
 */
data class AccountUiState(
    val loading: Boolean,
    val error: Throwable?,
    val userReplicationStatus: Result,
    val publicationReplicationStatus: Result,
    val subscriptionPending: Boolean,
    val publicationsState: AppUtils,
    val syncPending: Boolean,
    val updatedMessage: AccountUpdatedMessage?,
    val supportUrl: String?,
) {
    companion object {
        /**
         * copy for Java callers: each field whose bit is set in [mask] (bit 0 for [loading] up to
         * bit 8 for [supportUrl]) keeps its value from [state], the others take the given one.
         */
        @JvmStatic
        fun copy(
            state: AccountUiState,
            loading: Boolean,
            error: Throwable?,
            userReplicationStatus: Result?,
            publicationReplicationStatus: Result?,
            subscriptionPending: Boolean,
            publicationsState: AppUtils?,
            syncPending: Boolean,
            updatedMessage: AccountUpdatedMessage?,
            supportUrl: String?,
            mask: Int,
        ): AccountUiState = AccountUiState(
            if (mask and 1 != 0) state.loading else loading,
            if (mask and 2 != 0) state.error else error,
            if (mask and 4 != 0) state.userReplicationStatus else userReplicationStatus!!,
            if (mask and 8 != 0) state.publicationReplicationStatus else publicationReplicationStatus!!,
            if (mask and 16 != 0) state.subscriptionPending else subscriptionPending,
            if (mask and 32 != 0) state.publicationsState else publicationsState!!,
            if (mask and 64 != 0) state.syncPending else syncPending,
            if (mask and 128 != 0) state.updatedMessage else updatedMessage,
            if (mask and 256 != 0) state.supportUrl else supportUrl,
        )
    }
}
