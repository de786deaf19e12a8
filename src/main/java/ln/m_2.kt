package ln

/** The licence machine's events, under the name its enter listener casts to. */
typealias m_2 = app.license.LicenseResult
