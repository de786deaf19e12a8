/*
 * Decides whether a hardware volume key press should turn a reader page. Two StateFlows are held
 * in viewModelScope, both starting at false: one is derived from reader state and one from the
 * volume-buttons-turn-pages setting. handleVolumeKey reads their current values synchronously.
 * When both are true, it launches a page event and reports the key as consumed.
 */
package app.database2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accessibility.AccessibilitySettingsRepository
import app.accessibility.data.AccessibilitySettingsRepositoryImpl
import app.datastore.MappingFlow
import readerevents.PrimaryEvent
import readerevents.SecondaryEvent
import app.navigation.VolumeNavigationEventObserver
import kotlinx.coroutines.flow.map
import app.reader.ReaderStateRepository
import app.reader.data.ReaderStateRepositoryImpl
import app.reader2.ReaderSuspendLambda
import app.textinput.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VolumeKeyViewModel(
    readerStateRepository: ReaderStateRepository,
    accessibilitySettingsRepository: AccessibilitySettingsRepository,
    volumeNavigationEventObserver: VolumeNavigationEventObserver
) : ViewModel() {
    val volumeObserver: VolumeNavigationEventObserver = volumeNavigationEventObserver
    /**
     * Starts at false until the mapped reader state emits, so keys pressed before the first
     * emission are not handled.
     */
    val readerState: StateFlow<Boolean> =
        MappedFlow((readerStateRepository as ReaderStateRepositoryImpl).state, 2)
            .stateIn(viewModelScope, zk.w0_2.b, false) as StateFlow<Boolean>
    val accessibilitySettings: StateFlow<Boolean> = run {
        val settingsRepository = accessibilitySettingsRepository as AccessibilitySettingsRepositoryImpl
        val mapped = settingsRepository.settingsFlow.map { it.isVolumeButtonTurnPagesEnabled }
        val shared = mapped.stateIn(
            viewModelScope,
            zk.w0_2.b,
            false
        )
        shared
    }
    /**
     * Returns true only when both flows are true and the code is 24 or 25. For example, keyCode 24
     * yields PrimaryEvent and true, while 66, or either flag being false, yields false.
     */
    fun handleVolumeKey(keyCode: Int): Boolean {
        if (this.readerState.value && this.accessibilitySettings.value) {
            // 24 and 25 are the volume up and volume down key codes
            val event = when (keyCode) {
                24 -> PrimaryEvent
                25 -> SecondaryEvent
                else -> return false
            }
            // launch returns at once, so true means the key was taken, not that the page event has
            // finished.
            viewModelScope.launch(block = ReaderSuspendLambda(this, event, null, 18) as suspend CoroutineScope.() -> Unit)
            return true
        }
        return false
    }
}
