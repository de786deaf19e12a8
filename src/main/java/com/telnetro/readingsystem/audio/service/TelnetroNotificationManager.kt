/*
 * Holds one notify method taking an id and a Notification; missing-permission lint is suppressed
 * for the class.
 */
package com.telnetro.readingsystem.audio.service

import android.annotation.SuppressLint
import android.app.Notification
import annotations.ChunkLocation

@SuppressLint("MissingPermission")
public class TelnetroNotificationManager() {

    // Stub: always throws.
    @ChunkLocation
    public fun notify(notificationId: Int, notification: Notification) {
        throw NullPointerException()
    }

}
