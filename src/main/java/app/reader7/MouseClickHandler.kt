/*
 * Turns engine mouse events into reader actions. When consumeCheck returns true, only
 * onDefaultPrevented runs. Otherwise an event whose default was prevented is treated as a possible
 * link: a web URL read from the target element is passed to onLinkClick. Any other CLICK event
 * reports its horizontal position and the target's locator to onElementClick.
 */
package app.reader7

import android.net.Uri
import app.locator.SimpleLocatorData
import app.compose.lambda.StateCallbackAdapter
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderDocumentEventState
import com.telnetro.readingsystem.listener.OnMouseEventListener

class MouseClickHandler(
    val consumeCheck: () -> Any?,
    val onDefaultPrevented: () -> Any?,
    val onLinkClick: StateCallbackAdapter,
    val onElementClick: (Float, SimpleLocatorData?) -> Any?
) : OnMouseEventListener {
    override fun onClick(event: MouseEngineEventData)
    {
        // The check result is cast to Boolean, so the lambda must return a Boolean.
        if(consumeCheck.invoke() as Boolean) {
            onDefaultPrevented.invoke()
        } else {
            // This branch wins over the CLICK branch, so a prevented click never reaches
            // onElementClick even when its type is CLICK.
            if (event.readerDocumentEventState == ReaderDocumentEventState.DEFAULT_PREVENTED) {
                val target = event.target
                // The first attribute of the clicked element holds the link target.
                val uri: Uri? = if (target != null) {
                    val nodeData = target.nodeData
                    if (nodeData != null) {
                        val attributes = nodeData.attributes
                        if (attributes != null) {
                            // Only the first attribute is read; an element without attributes
                            // gives a null uri and no link callback.
                            val attribute = attributes.firstOrNull()
                            if (attribute != null) {
                                Uri.parse(attribute.value)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // A null uri gives a null scheme, so the !! below is reached only with a parsed
                // uri; other schemes, such as a mailto value, are ignored.
                if ((uri?.scheme) == "http" || (uri?.scheme) == "https") {
                    onLinkClick.invoke(uri!!)
                }
            } else if (event.type == EngineEventDataType.CLICK) {
                val clientX = event.clientX.toFloat()
                val target = event.target
                val locator = if (target != null) {
                    target.locator
                } else {
                    null
                }
                // The locator is null when the event has no target, and the handler must accept
                // that.
                onElementClick.invoke(clientX, locator)
            }
        }
    }
}
