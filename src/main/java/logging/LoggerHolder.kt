package logging

import timber.log.Timber

/** The planted log trees, to which the broadcast helpers hand each call. */
object LoggerHolder {
    @JvmStatic
    val holders: List<Timber.Tree>
        get() = Timber.forest()
}
