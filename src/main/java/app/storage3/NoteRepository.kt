package app.storage3

import app.database2.NextSearchContinuation
import app.database2.NoteWriter

/**
 * Implements NextSearchContinuation on top of the NoteWriter DAO passed in.
 */
class NoteRepository(
    private val noteDao: NoteWriter
) : NextSearchContinuation
