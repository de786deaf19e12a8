package deeplinks

typealias AlreadyDownloading = deeplink.DeepLinkResult.AlreadyDownloading
typealias DownloadStarted = deeplink.DeepLinkResult.DownloadStarted
typealias FileNotFound = deeplink.DeepLinkResult.FileNotFound
typealias NoConnection = deeplink.DeepLinkResult.NoConnection
