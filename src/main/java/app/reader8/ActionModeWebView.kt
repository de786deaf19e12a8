/*
 * A WebView that puts its own wrapper around every text-selection action mode callback, so that
 * the two handler properties see selection menus start and finish. Both startActionMode overloads
 * build the wrapper and pass it to the platform.
 */
package app.reader8

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.MenuItem
import android.webkit.WebView

class ActionModeWebView : WebView {

    /**
     * Read each time an action mode starts, so it must be set before the user begins selecting.
     * Changing it later does not affect a mode already running.
     */
    var actionModeStartHandler: ((Boolean, ActionMode?) -> Boolean)? = null
    var actionModeFinishHandler: ((ActionMode?, MenuItem?) -> Boolean)? = null
    // --- Constructors -----------------------------------------------------------------------------------------------
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // --- Action Mode (Text Selection) -------------------------------------------------------------------------------
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        // The single-argument overload is treated as a primary (floating-less) mode, and the same
        // type is given to both the wrapper and super.
        return super.startActionMode(ActionModeCallbackWrapper(callback, actionModeStartHandler, actionModeFinishHandler, ActionMode.TYPE_PRIMARY), ActionMode.TYPE_PRIMARY)
    }
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        // This overload keeps the caller's type, so the wrapper and the platform agree on the mode
        // type.
        return super.startActionMode(ActionModeCallbackWrapper(callback, actionModeStartHandler, actionModeFinishHandler, type), type)
    }

}
