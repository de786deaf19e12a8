package choices

import androidx.compose.runtime.MutableState

/**
 * What a dropdown menu does with the entry the user picks: hands it to [onChoice] and closes the menu whose
 * visibility [menuVisible] holds ([kind] 1: the text alignment menu).
 */
class ChoiceHandler(
    private val onChoice: (Any?) -> Unit,
    private val menuVisible: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(choice: Any?) {
        onChoice(choice)
        menuVisible.value = false
    }
}
