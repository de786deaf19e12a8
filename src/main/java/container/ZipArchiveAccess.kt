package container

import app.document.SourceBytes
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** A licence kept in the ZIP package at [path], as its entry [entryPath]. */
class ZipArchiveAccess(private val path: String, private val entryPath: String) : OpenOptions {
    override fun read(): ByteArray = ZipFile(path).use { zip ->
        val entry = zip.getEntry(entryPath) ?: throw FileNotFoundException("No licence at $entryPath in $path")
        zip.getInputStream(entry).use { it.readBytes() }
    }

    /**
     * Rewrites the package with the licence as [entryPath]: the other entries are copied in their
     * order (stored ones stay stored, as an EPUB's mimetype must), then the licence is added.
     */
    override fun bind(source: SourceBytes) {
        val file = File(path)
        val rewritten = File("$path.tmp")
        ZipFile(file).use { zip ->
            ZipOutputStream(rewritten.outputStream()).use { out ->
                for (entry in zip.entries()) {
                    if (entry.name == entryPath) continue
                    val copy = ZipEntry(entry.name)
                    if (entry.method == ZipEntry.STORED) {
                        copy.method = ZipEntry.STORED
                        copy.size = entry.size
                        copy.compressedSize = entry.size
                        copy.crc = entry.crc
                    }
                    out.putNextEntry(copy)
                    zip.getInputStream(entry).use { it.copyTo(out) }
                    out.closeEntry()
                }
                out.putNextEntry(ZipEntry(entryPath))
                out.write(source.bytes)
                out.closeEntry()
            }
        }
        if (!rewritten.renameTo(file)) {
            rewritten.copyTo(file, overwrite = true)
            rewritten.delete()
        }
    }
}
