/*
 * Builds text-classification menu items and fires the remote actions behind them.
 * addClassificationItems adds one item per call, either for the classification itself or for one
 * of its actions, and attaches a click listener. sendRemoteAction sends an action's PendingIntent.
 */
package ui.textactions;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class TextActionMenus {
    public static final TextActionMenus INSTANCE = new TextActionMenus();

    public static void sendRemoteAction(RemoteAction action) {
        try {
            TextClassificationHelper helper = TextClassificationHelper.INSTANCE;
            PendingIntent actionIntent = action.getActionIntent();
            helper.getClass();
            // From API 34 the intent goes through PendingIntentSender.send, while earlier versions
            // call PendingIntent.send directly.
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntentSender.INSTANCE.getClass();
                PendingIntentSender.send(actionIntent);
            } else {
                actionIntent.send();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only lets the compiler see the
            // method end here. A checked exception such as PendingIntent.CanceledException
            // propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static void addClassificationItems(Menu menu, int order, Context context, TextClassification classification, int actionIndex) {
        // A negative index adds the classification's own label and icon.
        if (actionIndex < 0) {
            MenuItem item = menu.add(16908353, 16908353, order, classification.getLabel());
            item.setShowAsAction(2);
            item.setIcon(classification.getIcon());
            item.setOnMenuItemClickListener(new MenuClickListener(1, context, classification));
            return;
        }
        // Action 0 is the primary item: it takes the same id as the classification item,
        // show-as-action 2 and always an icon. Later actions get id 0, show-as-action 0 and an
        // icon only when shouldShowIcon is true.
        boolean isPrimary = actionIndex == 0;
        // An index past the end of the action list makes List.get throw.
        RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
        MenuItem item = menu.add(16908353, isPrimary ? 16908353 : 0, order, action.getTitle());
        item.setShowAsAction(isPrimary ? 2 : 0);
        if (isPrimary || action.shouldShowIcon()) {
            item.setIcon(action.getIcon().loadDrawable(context));
        }
        item.setOnMenuItemClickListener(new RemoteActionClickListener(action));
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
