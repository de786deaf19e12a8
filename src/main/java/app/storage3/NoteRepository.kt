/*
 * Holds a NoteWriter as noteDao and implements NextSearchContinuation, adding nothing.
 */
package app.storage3

import app.database2.NextSearchContinuation
import app.database2.NoteWriter

class NoteRepository(
    val noteDao: NoteWriter
) : NextSearchContinuation
