package app.options

import androidx.compose.runtime.Composer
import app.publication.util.MenuItem2

/** An option row of a reader sheet: a menu item with its name and icon. */
typealias SheetOption = MenuItem2

/** An option that runs an action rather than being one of the sheet's choices; its row is not enabled as a choice. */
interface ActionOption : MenuItem2

/** The labels the sheets show and read out for their options. */
object OptionLabels {
    /** The [option]'s label: the name it carries. */
    @Suppress("UNUSED_PARAMETER")
    fun label(option: SheetOption, composer: Composer): String = option.name
}
