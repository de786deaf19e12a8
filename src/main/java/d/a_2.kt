package d

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/** Library helpers under the obfuscated names the first commit's decompiled code calls them by. */
object a_2 {
    /** navOptions: the navigation options that [optionsBuilder] sets. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(optionsBuilder: Function1<*, *>): NavOptions = navOptions(optionsBuilder as NavOptionsBuilder.() -> Unit)

    /** The drawable [resourceId] names, through AppCompat's resource loading. */
    @JvmStatic
    fun w(context: Context, resourceId: Int): Drawable? = AppCompatResources.getDrawable(context, resourceId)

    /** The id and generation of the work that [workSpec] describes. */
    @JvmStatic
    fun u(workSpec: WorkSpec): WorkGenerationalId = workSpec.generationalId()
}
