package main

/** MainActivity's view model of the main screen (deep links, mini reader, the notification-permission flag). */
typealias ActivityViewModel = app.database2.MainViewModel
