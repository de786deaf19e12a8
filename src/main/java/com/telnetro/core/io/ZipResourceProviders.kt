package com.telnetro.core.io

import app.archive.ZipArchiveParser
import app.archive.ZipStreamProvider
import app.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.toTelnetroException

/**
 * Reads the central directory of the zip archive in [dataSource] and gives a provider of its
 * entries, seeded with the chunks read on the way.
 */
internal fun openZipResourceProvider(
    dataSource: RandomAccessDataSource,
    options: ZipResourceProviderOptions,
): TelnetroResult<ZipResourceProvider> = try {
    when (val archive = ZipArchiveParser.readZipArchive(dataSource, options)) {
        is TelnetroResult.Success -> TelnetroResult.Success(
            ZipStreamProvider(dataSource, archive.data.first, options.chunkCacheSize, archive.data.second)
        )
        is TelnetroResult.Error -> archive
    }
} catch (e: Exception) {
    TelnetroResult.Error(e.toTelnetroException())
}
