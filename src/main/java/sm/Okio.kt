package sm

import java.io.File
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Sink
import okio.Source
import okio.blackholeSink
import okio.buffer

/** okio's Path under the obfuscated name the first commit uses. */
typealias f0_2 = Path

/** okio's FileSystem under the obfuscated name the first commit uses. */
typealias s_2 = FileSystem

/** okio's Sink under the obfuscated name the first commit uses. */
typealias o0_2 = Sink

/** okio's buffering functions: b buffers a sink, c a source. */
object b_2 {
    @JvmStatic
    fun b(sink: Sink): BufferedSink = sink.buffer()

    @JvmStatic
    fun c(source: Source): BufferedSource = source.buffer()
}

/** Path.Companion.get(File): the file as an okio path, not normalized. */
object e0_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(companion: Path.Companion, file: File): Path = file.toOkioPath()
}

/** A sink that discards everything written to it (okio's blackhole sink). */
class h_2 : Sink by blackholeSink()
