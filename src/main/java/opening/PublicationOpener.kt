package opening

/** The LCP service, under the name the licence download implements it by. */
typealias PublicationOpener = protection.LicenseService
