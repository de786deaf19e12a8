package storage

/** Reading or writing a file of a download failed with an I/O error; [cause] is what was thrown. */
class FileSystemIoError(val cause: Throwable) {
    override fun toString(): String = "FileSystemIoError($cause)"
}

/** The device has too little free space for a download: [requiredBytes] are needed, [freeBytes] are free. */
class InsufficientSpaceError(val requiredBytes: Long, val freeBytes: Long) {
    override fun toString(): String = "InsufficientSpaceError(required=$requiredBytes, free=$freeBytes)"
}
