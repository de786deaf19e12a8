package com.telnetro.readingsystem.audio

/** What the media session shows about the publication that plays. */
public interface TelnetroMediaSessionMetadata
