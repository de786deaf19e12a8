/*
 * A function object whose kind, fixed at construction, picks what happens when it is invoked with
 * one argument. Kinds 0, 1, 5 and any other value treat the argument as a semantics receiver and
 * set its content description from a string resource. Kind 2 builds a ReaderFactory, and kind 3
 * flags the activity window to keep the screen on. Kind 4 picks an insets controller by SDK level,
 * changes and hides bars, and returns a SystemBarsEffect. Kinds 3 and 4 require the context to be
 * an Activity.
 */
package app.bookmark

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Window
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.reader7.SystemBarsEffect
import app.ui.accessibility.Api26InsetsController
import app.ui.accessibility.Api30InsetsController
import app.ui.accessibility.Api35InsetsController
import app.ui.accessibility.LegacyInsetsController
import com.evderio.reader.app.R
import io.ReaderFactory
import org.readium.r2.shared.publication.w0_2

public class ReaderCallback(
    private val context: Context,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * The result is the value of the chosen branch, which is Unit for the content-description
     * branches.
     */
    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // A ClassCastException follows if the argument is not a SemanticsPropertyReceiver.
                val receiver = p0 as SemanticsPropertyReceiver
                receiver.contentDescription = context.getString(R.string.annotation_input_text_field_cd)
            }
            1 -> {
                val receiver = p0 as SemanticsPropertyReceiver
                receiver.contentDescription = context.getString(R.string.annotation_input_text_field_cd)
            }
            2 -> {
                // The argument is ignored here.
                ReaderFactory(context)
            }
            3 -> {
                // A ClassCastException follows if the context is not an Activity.
                val window: Window = (context as Activity).window
                // 128 is FLAG_KEEP_SCREEN_ON
                window.addFlags(128)
                a0_2(window, 9)
            }
            4 -> {
                val window = (context as Activity).window
                val decorViewHelper = w0_2(window.decorView)
                // Checks run from the highest SDK level down, so the first match wins: on SDK 33
                // the first check fails and Api30InsetsController is used.
                val insetsController = when {
                    Build.VERSION.SDK_INT >= 35 -> {
                        Api35InsetsController(
                            window,
                            decorViewHelper
                        )
                    }
                    Build.VERSION.SDK_INT >= 30 -> {
                        Api30InsetsController(
                            window,
                            decorViewHelper
                        )
                    }
                    Build.VERSION.SDK_INT >= 26 -> {
                        Api26InsetsController(
                            window,
                            decorViewHelper
                        )
                    }
                    else -> {
                        LegacyInsetsController(
                            window,
                            decorViewHelper
                        )
                    }
                }
                // The current behaviour is read before it is changed, so the returned effect holds
                // the earlier value.
                val currentPage = insetsController.getBehavior()
                insetsController.setBehavior(2)
                insetsController.hide(2)
                SystemBarsEffect(
                    context,
                    currentPage
                )
            }
            5 -> {
                val receiver = p0 as SemanticsPropertyReceiver
                // Kind 5 and unknown kinds use the collection field description instead of the
                // annotation one.
                receiver.contentDescription = context.getString(R.string.collection_input_text_field_cd)
            }
            else -> {
                val receiver = p0 as SemanticsPropertyReceiver
                receiver.contentDescription = context.getString(R.string.collection_input_text_field_cd)
            }
        }
    }
}
