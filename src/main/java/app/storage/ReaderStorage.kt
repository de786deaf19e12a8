package app.storage

import android.net.Uri
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ReaderPublicationStorage
import com.telnetro.readingsystem.base.ReaderPublicationStorageArea
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import core.DataSource
import core.DataSourceException
import core.DataSpec
import core.TransferListener
import app.bridge2.ReaderPublicationChannel as PublicationChannel
import source.MetadataLoadable
import util.ParsableByteArray

/**
 * Shared implementation whose role depends on how its fields are set up: a publication
 * storage bound to a bridge channel, a data source that strips interleaved metadata blocks
 * from an upstream source, or a min-heap of long values addressed through stable handles.
 */
class ReaderStorage : ReaderPublicationStorage, DataSource {
    /** Storage id, metadata interval or heap size. */
    @JvmField
    var count: Int = 0

    /** Size limit, bytes left until the next metadata block, or head of the free handle list. */
    @JvmField
    var limit: Int = 0

    /** Bridge channel, upstream data source or heap values. */
    @JvmField
    var primary: Any? = null

    /** Local storage area, metadata listener or heap handle of each slot. */
    @JvmField
    var secondary: Any? = null

    /** Session storage area, metadata length buffer or heap slot of each handle. */
    @JvmField
    var tertiary: Any? = null

    override fun close() {
        throw UnsupportedOperationException()
    }

    override fun addTransferListener(listener: TransferListener) {
        (primary as DataSource).addTransferListener(listener)
    }

    override fun getSizeLimit(): Int {
        return limit
    }

    override fun getStorageArea(type: ReaderPublicationStorageAreaType): ReaderPublicationStorageArea {
        return when (type) {
            ReaderPublicationStorageAreaType.LOCAL_STORAGE -> secondary as StorageArea
            ReaderPublicationStorageAreaType.SESSION_STORAGE -> tertiary as StorageArea
        }
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return (primary as DataSource).getResponseHeaders()
    }

    /** Inserts [value] into the heap and returns the handle that tracks it. */
    fun add(value: Long): Int {
        val required = count + 1
        val values = primary as LongArray
        val length = values.size
        // Values and slot handles grow together by doubling, so both stay indexed by slot.
        if (required > length) {
            val newSize = length * 2
            val newValues = LongArray(newSize)
            val newIndices = IntArray(newSize)
            values.copyInto(newValues, 0, 0, values.size)
            (secondary as IntArray).copyInto(newIndices)
            primary = newValues
            secondary = newIndices
        }
        var index = count
        count = index + 1
        val handlesLength = (tertiary as IntArray).size
        // Free handles form a list threaded through tertiary: each free entry holds the next free
        // handle, and limit holds the head. When the head passes the end, the array doubles, each
        // new entry points one further, and the old entries are copied over. With 4 handles all
        // taken, entries 4 to 7 hold 5 to 8.
        if (limit >= handlesLength) {
            val newSize = handlesLength * 2
            val newHandles = IntArray(newSize)
            for (position in 0 until newSize) {
                newHandles[position] = position + 1
            }
            (tertiary as IntArray).copyInto(newHandles)
            tertiary = newHandles
        }
        val handle = limit
        val handles = tertiary as IntArray
        // This pops the head of the free list. The entry is then reused to hold the handle's slot.
        limit = handles[handle]
        val currentValues = primary as LongArray
        currentValues[index] = value
        (secondary as IntArray)[index] = handle
        handles[handle] = index
        while (index > 0) {
            // The parent of slot i is (i + 1) / 2 - 1, so slots 1 and 2 map to 0, and slots 3 and
            // 4 map to 1.
            val parent = ((index + 1) shr 1) - 1
            // A new value never climbs past an equal one.
            if (currentValues[parent] <= value) {
                break
            }
            swap(parent, index)
            index = parent
        }
        return handle
    }

    /** Swaps two heap slots and keeps the handle lookup in step. */
    fun swap(first: Int, second: Int) {
        val values = primary as LongArray
        val indices = secondary as IntArray
        val handles = tertiary as IntArray
        val value = values[first]
        values[first] = values[second]
        values[second] = value
        val firstHandle = indices[first]
        val secondHandle = indices[second]
        indices[first] = secondHandle
        indices[second] = firstHandle
        // indices maps slot to handle and handles maps handle to slot. Both must move together or
        // a handle would point at another value.
        handles[secondHandle] = first
        handles[firstHandle] = second
    }

    override fun open(dataSpec: DataSpec): Long {
        throw UnsupportedOperationException()
    }

    override fun getUri(): Uri? {
        return (primary as DataSource).getUri()
    }

    @Throws(DataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val upstream = primary as DataSource
        // When limit reaches zero the stream sits at a metadata block. It is one length byte, then
        // the block, then count payload bytes before the next block.
        if (limit == 0) {
            val lengthByte = tertiary as ByteArray
            if (upstream.read(lengthByte, 0, 1) == -1) {
                return -1
            }
            // The length byte counts the metadata block in units of 16 bytes.
            var metadataLength = (lengthByte[0].toInt() and 0xff) shl 4
            // A length byte of 3 gives a 48-byte block. A zero byte means no block, but the
            // payload countdown still restarts below.
            if (metadataLength != 0) {
                val metadata = ByteArray(metadataLength)
                var position = 0
                var remaining = metadataLength
                // Upstream may return fewer bytes than asked, so this loops until the block is
                // complete. End of stream inside the block returns -1.
                while (remaining > 0) {
                    val read = upstream.read(metadata, position, remaining)
                    if (read == -1) {
                        return -1
                    }
                    position += read
                    remaining -= read
                }
                // Drop the zero padding at the end of the block.
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0.toByte()) {
                    metadataLength--
                }
                // A block made only of padding sends nothing to the track.
                if (metadataLength > 0) {
                    val listener = secondary as MetadataLoadable
                    val data = ParsableByteArray(metadata, metadataLength)
                    // The first block is stamped at the seek time. Later ones are never earlier
                    // than the seek time or the largest queued timestamp.
                    val timeUs = if (!listener.seenMetadata) {
                        listener.seekTimeUs
                    } else {
                        Math.max(listener.period.getLargestQueuedTimestampUs(true), listener.seekTimeUs)
                    }
                    val bytesLeft = data.bytesLeft()
                    val trackOutput = listener.trackOutput!!
                    trackOutput.sampleData(data, bytesLeft, 0)
                    trackOutput.sampleMetadata(timeUs, 1, bytesLeft, 0, null)
                    listener.seenMetadata = true
                }
            }
            limit = count
        }
        // Clamping to limit keeps one call from reading into the next metadata block. A -1 result
        // leaves limit untouched.
        val read = upstream.read(buffer, offset, Math.min(limit, length))
        if (read != -1) {
            limit -= read
        }
        return read
    }

    override fun setSizeLimit(sizeLimit: Int) {
        // An unchanged limit sends no notification over the channel.
        if (limit == sizeLimit) {
            return
        }
        limit = sizeLimit
        val channel = primary as PublicationChannel
        val storageId = count
        val notification = ReaderPublicationOutgoingNotification.StorageSetLimit(storageId, sizeLimit)
        val connection = channel.nativeBridge()
        val channelId = channel.channelId
        connection.notificationSender.send(notification, channelId)
    }
}
