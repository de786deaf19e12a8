package app.volume

/** The volume key page turns, under the name the reader's view model takes them by. */
typealias VolumeNavigationEventObserver = app.navigation.VolumeNavigationEventObserver
