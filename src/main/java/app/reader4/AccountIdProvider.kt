/*
 * Returns the loaded account's subject, or null when no account or subject exists.
 */
package app.reader4

import app.account.AccountService

class AccountIdProvider(private val accountService: AccountService) {

  suspend fun fetchAccountId(): String? {
    val currentAccount = accountService.loadAccount()
    return currentAccount?.subject
  }
}
