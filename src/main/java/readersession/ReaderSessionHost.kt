package readersession

import app.secure.LicenseManager

/** Starts the licensed reading sessions of an opened publication through [sessionLauncher]. */
class ReaderSessionHost(val sessionLauncher: LicenseManager)
