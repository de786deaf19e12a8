/*
 * Gathers AndroidX calls in one object with @JvmStatic methods, so that Java code can call them as
 * static methods. F, w and u forward to navOptions, AppCompatResources.getDrawable and
 * WorkSpec.generationalId. F and h take untyped function objects and cast them to the Kotlin
 * function types the libraries expect, so a function of the wrong shape shows up only at run time.
 * h builds a HorizontalPager from a Java-style composable call and fills each null argument with
 * the pager's default, so callers need to pass only what differs from those defaults.
 */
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
import selection.restartArg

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

    /**
     * HorizontalPager: [pageContent] draws each page. A null argument keeps the pager's default for it, as do
     * a spacing of 0 and no reversed layout.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(
        state: androidx.compose.foundation.pager.PagerState,
        modifier: androidx.compose.ui.Modifier,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        pageSize: androidx.compose.foundation.pager.PageSize?,
        pageSpacing: Float,
        verticalAlignment: androidx.compose.ui.Alignment.Vertical?,
        flingBehavior: androidx.compose.foundation.gestures.TargetedFlingBehavior?,
        reverseLayout: Boolean,
        key: ((Int) -> Any)?,
        pageNestedScrollConnection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection?,
        snapPosition: androidx.compose.foundation.gestures.snapping.SnapPosition?,
        pageContent: Function4<*, *, *, *, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The pager is wrapped in a composable lambda and run with the caller's composer, so it
        // composes inside the caller's composition like a direct call. pageSpacing is wrapped as
        // Dp, so 0 gives pages with no gap between them. A null key is passed on unchanged. Each
        // page runs pageContent with the PagerScope, the page index, the current composer and 0.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.pager.HorizontalPager(
                state = state,
                modifier = modifier,
                contentPadding = contentPadding ?: androidx.compose.foundation.layout.PaddingValues(),
                pageSize = pageSize ?: androidx.compose.foundation.pager.PageSize.Fill,
                pageSpacing = androidx.compose.ui.unit.Dp(pageSpacing),
                verticalAlignment = verticalAlignment ?: androidx.compose.ui.Alignment.CenterVertically,
                flingBehavior = flingBehavior ?: androidx.compose.foundation.pager.PagerDefaults.flingBehavior(state),
                reverseLayout = reverseLayout,
                key = key,
                pageNestedScrollConnection = pageNestedScrollConnection
                    ?: androidx.compose.foundation.pager.PagerDefaults.pageNestedScrollConnection(
                        state, androidx.compose.foundation.gestures.Orientation.Horizontal,
                    ),
                snapPosition = snapPosition ?: androidx.compose.foundation.gestures.snapping.SnapPosition.Start,
            ) { page ->
                restartArg<Function4<androidx.compose.foundation.pager.PagerScope, Int, androidx.compose.runtime.Composer, Int, Unit>>(pageContent)
                    .invoke(this, page, androidx.compose.runtime.currentComposer, 0)
            }
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 1)
    }
}
