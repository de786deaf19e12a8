package com.telnetro.readingsystem.audio

/** The media session through which an audio player is controlled from outside the app. */
public interface TelnetroMediaSession
