package com.telnetro.readingsystem.audio.service

import android.annotation.SuppressLint
import android.app.Service

/**
 * Lint warnings about opt-in-required APIs are suppressed for this whole class.
 */
@SuppressLint("UnsafeOptInUsageError")
public abstract class TelnetroMediaBrowserService : Service()
