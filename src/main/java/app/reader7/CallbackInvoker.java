/*
 * Zero-argument callback that runs one callback of a ReaderScreenCallbacks, chosen by a kind fixed
 * at construction, and then returns Unit.
 */
package app.reader7;

import compose.DismissAction;

public final class CallbackInvoker implements kk.ActionCallback {
    public final int kind;
    public final ReaderScreenCallbacks owner;

    public CallbackInvoker(ReaderScreenCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 run onClose, onBookmarkMenuClick and onOpenSearchMenu. Every other
        // kind, for example 3 or 7, sends DismissAction to onMenuClick.
        switch (this.kind) {
            case 0:
                owner.onClose.invoke();
                return data.types.Unit.INSTANCE;
            case 1:
                owner.onBookmarkMenuClick.invoke();
                return data.types.Unit.INSTANCE;
            case 2:
                owner.onOpenSearchMenu.invoke();
                return data.types.Unit.INSTANCE;
            default:
            owner.onMenuClick.invoke(DismissAction.INSTANCE);
            return data.types.Unit.INSTANCE;
        }
    }
}
