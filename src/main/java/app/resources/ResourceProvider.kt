package app.resources

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import localstorage.ContextRef
import java.io.File

/**
 * The app's context, through which the library sync finds the downloads folder and the retriever
 * checks the free space before an import.
 */
class ResourceProvider(override val context: Context) : ContextRef {

    /**
     * The bytes that can still be allocated on the volume of [directory], measured at its nearest
     * existing folder, since the download folders may not be created yet.
     */
    override fun availableBytes(directory: File): Long {
        val existing = generateSequence(directory.absoluteFile) { it.parentFile }.first { it.exists() }
        if (Build.VERSION.SDK_INT >= 26) {
            val storageManager = context.getSystemService(StorageManager::class.java)!!
            return storageManager.getAllocatableBytes(storageManager.getUuidForPath(existing))
        }
        return existing.usableSpace
    }
}
