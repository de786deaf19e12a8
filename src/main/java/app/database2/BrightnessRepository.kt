package app.database2

/** The store of the reader's screen brightness. */
interface BrightnessRepository

/** The reader's screen brightness as stored. */
sealed interface BrightnessSetting

/** A brightness the user set, from 0 to 1. */
data class SetBrightness(val value: Float) : BrightnessSetting

/** No brightness is stored, so the system brightness applies. */
data object UnsetBrightness : BrightnessSetting
