package com.telnetro.readingsystem.base

/** The listener of a sync media player's events, under the name the audio player keeps them by. */
typealias SyncMediaPlayerEventListener = com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
