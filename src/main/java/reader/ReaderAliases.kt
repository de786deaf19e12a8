package reader

typealias ReaderCallback = app.bookmark.ReaderCallback
typealias ReaderViewModel = app.flow2.ReaderViewModel
typealias DataSourceId = app.reader8.DataSourceId
typealias ReaderOutputStorage = com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry
