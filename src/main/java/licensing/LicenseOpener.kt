package licensing

/** The LCP service, under the name the licence cache warmer takes it by. */
typealias LicenseOpener = protection.LicenseService
