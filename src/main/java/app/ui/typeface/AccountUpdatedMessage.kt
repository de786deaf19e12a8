package app.ui.typeface

import androidx.annotation.StringRes

/** How long ago the account was updated: a string resource and its argument, if it takes one. */
data class AccountUpdatedMessage(@StringRes val resId: Int, val argument: String?)
