package u0

import android.content.Context
import android.content.Intent
import android.view.textclassifier.TextClassification

/** Runs the primary action of a classified text selection (a link, a phone number...). */
object s_2 {
    /**
     * Sends the first action of [classification], or, when it has none, starts its intent in a new task;
     * a classification with neither does nothing.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun a(context: Context, classification: TextClassification) {
        val action = classification.actions.firstOrNull()
        if (action != null) {
            action.actionIntent.send()
            return
        }
        val intent = classification.intent ?: return
        context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
