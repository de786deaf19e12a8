/*
 * Groups the audio player's error cases under one base class. Every case but one takes a message
 * from the caller, while InvalidAudioTimelineImplementation supplies its own fixed text.
 */
package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Sealed, so callers can match every case exhaustively with when. Each case is a TelnetroException
 * and can be carried in TelnetroResult.Error.
 */
public sealed class TelnetroAudioPlayerException(message: String) : TelnetroException(message) {

    public class IncorrectNavigationItemPublication(message: String) : TelnetroAudioPlayerException(message)

    /**
     * Takes no arguments because its message is fixed, so it cannot say which implementation was
     * rejected.
     */
    public class InvalidAudioTimelineImplementation :
        TelnetroAudioPlayerException("The provided AudioTimeline implementation is invalid!")

    public class InvalidSyncMediaTimelineImplementation(message: String) : TelnetroAudioPlayerException(message)
    public class InvalidNavigationItemType(message: String) : TelnetroAudioPlayerException(message)
    public class InvalidPublicationImplementation(message: String) : TelnetroAudioPlayerException(message)
    public class IncorrectSpineDocument(message: String) : TelnetroAudioPlayerException(message)
    public class MissingResourceProvider(message: String) : TelnetroAudioPlayerException(message)
    public class UnorderedDocumentList(message: String) : TelnetroAudioPlayerException(message)
    public class EmptyDocumentList(message: String) : TelnetroAudioPlayerException(message)
    public class UnorderedSectionStartPositions(message: String) : TelnetroAudioPlayerException(message)
    /**
     * Like every other case here, it has no fields of its own, so any detail has to go in the
     * message string.
     */
    public class NavigationItemOutsideTimeline(message: String) : TelnetroAudioPlayerException(message)


}
