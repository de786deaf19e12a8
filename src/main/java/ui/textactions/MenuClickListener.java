/*
 * Menu-item click listener whose kind decides how its two stored objects are read. Kind 0 treats
 * them as a ClickHandler and a SelectedItem and passes the item's value to onClick. Any other kind
 * treats them as a Context and a TextClassification and opens the classification.
 */
package ui.textactions;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import menu.ClickHandler;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object action;
    public final Object textClassification;

    public MenuClickListener(int i, Object action, Object textClassification) {
        this.kind = i;
        this.action = action;
        this.textClassification = textClassification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The stored objects' types are only checked by the casts at click time; both paths return
        // true.
        switch (this.kind) {
            case 0:
                ((ClickHandler) this.action).onClick.invoke(((SelectedItem) this.textClassification).value);
                return true;
            default:
                Context context = (Context) this.action;
                TextClassification classification = (TextClassification) this.textClassification;
                TextClassificationHelper.INSTANCE.getClass();
                TextClassificationHelper.openClassification(context, classification);
                return true;
        }
    }
}
