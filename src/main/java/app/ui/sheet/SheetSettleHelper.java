/*
 * Schedules at most one settle runnable per helper on the sheet's view. postSettle records the
 * requested state number and, unless a post is already marked, posts settleRunnable with
 * postOnAnimation on the view held by the behavior. The constructor used fixes kind and runnable:
 * the BottomSheetBehavior constructor reads the view from U, the SideSheetBehavior constructor
 * from p.
 */
package app.ui.sheet;

import android.view.View;

import androidx.appcompat.widget.v1_2;

import app.dispatch2.MultiTaskRunnable;

import app.ui.accessibility.IdleSyncState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.SheetBehaviorBase;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetSettleHelper {
    public final Runnable settleRunnable;
    /**
     * Latest state passed to postSettle, overwritten by every call that finds a view.
     */
    public int pendingState;
    public final SheetBehaviorBase sheet;
    /**
     * Set once a runnable is posted; while it is true, postSettle only updates pendingState.
     */
    public boolean posted;
    public final int kind;

    public SheetSettleHelper(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 0;
        this.sheet = bottomSheetBehavior;
        this.settleRunnable = new v1_2(this, 7);
    }

    public SheetSettleHelper(SideSheetBehavior sideSheetBehavior) {
        this.kind = 1;
        this.sheet = sideSheetBehavior;
        this.settleRunnable = new MultiTaskRunnable(this, 27);
    }

    public final void postSettle(int i) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                Reference reference = bottomSheetBehavior.U;
                // With no view, or a cleared reference, the request is dropped: pendingState keeps
                // its old value and nothing is posted.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.pendingState = i;
                // postSettle(4) followed by postSettle(3) leaves one post and pendingState 3.
                if (this.posted) {
                    return;
                }
                View view2 = (View) bottomSheetBehavior.U.get();
                Runnable runnable = this.settleRunnable;
                WeakHashMap weakHashMap = IdleSyncState.viewTags;
                view2.postOnAnimation(runnable);
                this.posted = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                Reference reference2 = sideSheetBehavior.p;
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.pendingState = i;
                if (this.posted) {
                    return;
                }
                View view3 = (View) sideSheetBehavior.p.get();
                Runnable runnable2 = this.settleRunnable;
                WeakHashMap weakHashMap2 = IdleSyncState.viewTags;
                view3.postOnAnimation(runnable2);
                this.posted = true;
                return;
        }
    }
}
