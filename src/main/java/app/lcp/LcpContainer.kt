/*
 * Builds, once per instance, what is needed to open LCP-protected publications: an asset resolver
 * over the given fetcher, a license service if the native LCP client is available, a content
 * protection around that service, and a publication opener. All work happens in init, in an order
 * where each step depends on the ones before it. When the native check fails, lcpService holds a
 * Failure and the opener gets an empty protection list.
 */
package app.lcp

import android.content.Context
import assets.AssetResolver
import auth.PassphraseAuthentication
import client.ServiceClient
import publication.resource.ResourceFetcher
import licensing.LicenseChecker
import licensing.LicenseServiceImpl
import licensing.LicenseStore
import licensing.NativeLcpClient
import licensing.PassphraseManager
import licensing.RevocationChecker
import opener.PublicationOpener
import org.readium.r2.lcp.persistence.LcpDatabase
import parser.PublicationParser
import persistence.DatabaseFactory
import protection.LicenseContentProtection
import protection.LicenseFailure
import protection.LicenseService
import result.Failure
import result.MessageError
import result.Outcome
import result.Success
import storage.DatabaseMigration

class LcpContainer(
    context: Context,
    fetcher: ResourceFetcher,
) {

    val storage: ResourceFetcher = fetcher
    val contentStore: AssetResolver
    val lcpService: Outcome<LicenseService, LicenseFailure>
    val licenseProviders: List<Any?>
    val lcpProvider: PublicationOpener

    init {
        // Set first because both the license service below and the parser take it.
        contentStore = AssetResolver(context.contentResolver, fetcher)
        var contentProtection: LicenseContentProtection? = null
        // Stays null when the native LCP library is not available.
        val service: LicenseServiceImpl? = run check@{
            // Only Exception subclasses are caught here, so any other Throwable from the check
            // propagates out of the constructor.
            try {
                NativeLcpClient.ensureAvailable()
            } catch (e: Exception) {
                return@check null
            }
            var database = LcpDatabase.l
            if (database == null) {
                val migration = DatabaseMigration(1, 2, 7)
                // Checked again under the lock, so a caller that lost the race to build the
                // database reuses the one stored by the winner instead of building a second.
                database = synchronized(LcpDatabase.Companion) {
                    LcpDatabase.l?.let { return@synchronized it }
                    // The application context keeps the database stored in the shared field from
                    // holding onto whichever context was passed in.
                    val applicationContext = context.applicationContext
                    val builder = DatabaseFactory.builder(
                        applicationContext,
                        LcpDatabase::class.java,
                        "lcpdatabase",
                    )
                    builder.addMigrations(migration)
                    val created = builder.build() as LcpDatabase
                    LcpDatabase.l = created
                    created
                }
            }
            // The same result of v() backs all three stores.
            val dao = database.v()
            val licenseStore = LicenseStore(dao)
            val passphraseStore = LicenseStore(dao, false)
            val serviceStore = LicenseStore(dao, false)
            // One client is shared by both checkers and the service.
            val client = ServiceClient(16)
            val licenseChecker = LicenseChecker(licenseStore, client, context)
            val revocationChecker = RevocationChecker(client, context)
            val passphraseManager = PassphraseManager(passphraseStore)
            LicenseServiceImpl(
                serviceStore,
                revocationChecker,
                licenseChecker,
                client,
                passphraseManager,
                context,
                contentStore,
            )
        }
        val serviceResult: Outcome<LicenseService, LicenseFailure> = if (service != null) {
            Success(service)
        } else {
            Failure(LicenseFailure(MessageError("liblcp is missing on the classpath", null)))
        }
        lcpService = serviceResult
        val authentication = PassphraseAuthentication()
        val licenseService = lcpService.valueOrNull() as LicenseService?
        if (licenseService != null) {
            // This cast holds because a Success here can only wrap the LicenseServiceImpl built
            // above.
            val serviceImpl = licenseService as LicenseServiceImpl
            contentProtection = LicenseContentProtection(serviceImpl, authentication, serviceImpl.assetResolver)
        }
        // Empty when no service was built, otherwise exactly one protection.
        licenseProviders = listOfNotNull(contentProtection)
        val parser = PublicationParser(context, storage, contentStore)
        lcpProvider = PublicationOpener(parser, licenseProviders)
    }
}
