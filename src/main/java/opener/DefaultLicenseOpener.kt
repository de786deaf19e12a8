package opener

/** The LCP service's implementation, under the name the licence cache warmer casts it to. */
typealias DefaultLicenseOpener = licensing.LicenseServiceImpl
