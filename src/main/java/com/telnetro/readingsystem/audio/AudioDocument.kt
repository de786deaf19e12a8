package com.telnetro.readingsystem.audio

/** A document of an audio publication, placed by its index in the spine. */
public interface AudioDocument {
    public val indexInSpine: Int
}
