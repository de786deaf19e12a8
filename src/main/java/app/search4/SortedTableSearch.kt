package app.search4

/** Binary searches [file], a sorted list of utf-8 encoded strings separated by newline,
 * for the line that equals the entries of [labels] from [labelIndex] on, joined by dots.
 * The matching line is returned, or null if there is none.
 */
object SortedTableSearch {

    /**
     * labelIndex must index an entry of labels, or labels[label] throws; entries before it are not
     * compared. Each line must end with a newline, or the scan for its end runs past the last
     * byte.
     */
    fun find(file: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {

        var fileStart = 0
        var fileEnd = file.size

        while (fileStart < fileEnd) {

            // Step back to the newline before the middle byte; the line starts after it.
            var backMid = (fileStart + fileEnd) / 2
            // Stopping at -1 makes the first line start at byte 0.
            while (backMid > -1 && file[backMid] != '\n'.code.toByte()) {
                backMid -= 1
            }
            val start = backMid + 1

            // Lines are taken as non-empty, so the search for the closing newline starts one byte
            // in.
            var end = start + 1
            while (file[end] != '\n'.code.toByte()) {
                end += 1
            }

            val lineLen = end - start

            var label = labelIndex
            var labelPos = 0
            var i = 0
            var comp = 0
            var afterLine = false

            while (true) {
                val tokenByte: Int
                if (afterLine) {
                    // A dot separates consecutive labels.
                    tokenByte = '.'.code
                    afterLine = false
                } else {
                    // Bytes are compared unsigned, matching the unsigned byte order of the sorted
                    // file.
                    tokenByte = labels[label][labelPos].toInt() and 255
                }

                // Compare.
                comp = tokenByte - (file[start + i].toInt() and 255)
                if (comp != 0) {
                    break // neq.
                }

                i += 1
                labelPos += 1
                if (i == lineLen) {
                    break // whole line compared.
                }

                if (labels[label].size != labelPos) {
                    continue
                }

                // Current label exhausted: go on with the next one, or stop after the last.
                if (label == labels.size - 1) {
                    break
                }
                label += 1
                // -1 so that, after the dot is compared, the increment lands on 0, the first byte
                // of the next label.
                labelPos = -1
                afterLine = true
            }

            if (comp >= 0) {
                if (comp > 0) {
                    // Move right.
                    fileStart = end + 1
                    continue
                }

                // Equal so far: compare the bytes left on both sides.
                val lineLeft = lineLen - i
                // Bytes left in this label plus all later labels. Dots are not counted. With
                // labels ["b","c"] and line "b.cd", labels end with lineLeft 1 and labelLeft 0, so
                // the query sorts first.
                var labelLeft = labels[label].size - labelPos
                for (next in label + 1 until labels.size) {
                    labelLeft += labels[next].size
                }

                if (labelLeft >= lineLeft) {
                    if (labelLeft <= lineLeft) {
                        return String(file, start, lineLen, Charsets.UTF_8)
                    }
                    // Move right.
                    fileStart = end + 1
                    continue
                }
            }

            // Move left.
            fileEnd = backMid
        }

        // No match.
        return null
    }
}
