package fa

/** Coil's image request options, under the decompiled name its keyers and mappers take them by. */
typealias m_2 = coil.request.Options

/** Coil's image request, under the decompiled name its callers use. */
typealias i_2 = coil.request.ImageRequest
