package reader

typealias ReaderCallback = app.bookmark.ReaderCallback
typealias ReaderViewModel = app.flow2.ReaderViewModel
typealias DataSourceId = app.reader8.DataSourceId
typealias ReaderOutputStorage = com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry

/** The service a DRM scheme's factory makes for a protected asset, under the name the factory lambda builds it by. */
typealias PublicationEntry = drm.provider.DrmService

/** The reader navigator of the reader screens (see app.navigator.ReaderNavigator). */
typealias ReaderNavigator = app.navigator.ReaderNavigator
