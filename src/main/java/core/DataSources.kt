package core

/*
 * Media3's data source types, under the names the publication storage uses.
 */
typealias DataSource = androidx.media3.datasource.DataSource
typealias DataSourceException = androidx.media3.datasource.DataSourceException
typealias DataSpec = androidx.media3.datasource.DataSpec
typealias TransferListener = androidx.media3.datasource.TransferListener
