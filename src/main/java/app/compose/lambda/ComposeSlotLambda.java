/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. The constructor taking a Rect2 sets kind 0, and invoke then forwards to
 * HighlightMenuKt.AnnotationPopup. The constructor taking a String sets kind 1, and invoke then
 * forwards to SearchBarFieldKt.SearchBarContent. The shared fields hold different types per kind,
 * so invoke must cast content and slot1 to slot3 to match the constructor that filled them. Each
 * call returns vj.j0_2.INSTANCE.
 */
package app.compose.lambda;

import app.document.Rect2;
import app.reader6.HighlightItem;
import app.reader7.ActionDispatcher2;
import app.reader7.ReaderUiKt;

public final class ComposeSlotLambda implements kk.p {
    /**
     * kind is set only by the constructors, to 0 or 1, and it selects the branch in invoke.
     */
    public final int kind;
    /**
     * content holds the Rect2 for kind 0 and the String for kind 1.
     */
    public final Object content;
    public final kk.l_2 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final kk.a_2 onDismiss;
    /**
     * slot1 and slot2 hold ActionDispatcher2 values for kind 0 and kk.p values for kind 1.
     */
    public final kotlin.Function slot1;
    public final kotlin.Function slot2;
    public final boolean flag;
    /**
     * slot3 holds a HighlightItem for kind 0 and a kk.l_2 for kind 1.
     */
    public final Object slot3;
    /**
     * requestCode is never passed on as stored; invoke first sets its lowest bit.
     */
    public final int requestCode;

    /**
     * This is the kind 1 constructor. The parameter order here is the same order in which invoke
     * passes the values to SearchBarContent.
     */
    public ComposeSlotLambda(String unusedBase, kk.l_2 markFinishedNow$LicenseShownPrompt, androidx.compose.ui.Modifier markFinishedNow$LicenseShownPrompt2, boolean access$startCommentBrowse, kk.a_2 signalSyncFinishedUiEffect$updateCurrentVisibility, kk.p getBook$LicenseShownPromptAddNow, kk.p getBookmarks$LicenseShownPromptAddNow, boolean requestCode, kk.l_2 needToShowLinkedItems, int getNumReceivedWorks) {
        this.kind = 1;
        this.content = unusedBase;
        this.onClick = markFinishedNow$LicenseShownPrompt;
        this.modifier = markFinishedNow$LicenseShownPrompt2;
        this.enabled = access$startCommentBrowse;
        this.onDismiss = signalSyncFinishedUiEffect$updateCurrentVisibility;
        this.slot1 = getBook$LicenseShownPromptAddNow;
        this.slot2 = getBookmarks$LicenseShownPromptAddNow;
        this.flag = requestCode;
        this.slot3 = needToShowLinkedItems;
        this.requestCode = getNumReceivedWorks;
    }

    @Override
    public final Object invoke(Object requestCode, Object fetchWorkLatest$4) {
        // The default branch shares its code with case 1. Since no constructor sets any other
        // kind, it is only ever reached for kind 1.
        switch (this.kind) {
            case 0:
                Rect2 $content = (Rect2)this.content;
                ActionDispatcher2 $colorsCallback = (ActionDispatcher2)this.slot1;
                ActionDispatcher2 $actions = (ActionDispatcher2)this.slot2;
                HighlightItem $showSelection = (HighlightItem)this.slot3;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)requestCode;
                ((Integer)fetchWorkLatest$4).intValue();

                // OR with 1 forces the lowest bit on. For example, 6 becomes 7, while 7 stays 7.
                int changedFlags = androidx.compose.runtime.b_2.I(this.requestCode | 1);
                // AnnotationPopup takes modifier and onDismiss first, unlike the constructor,
                // which takes them first too but places content before the dispatchers. The two
                // trailing ints are the adjusted flags and a literal 0.
                HighlightMenuKt.AnnotationPopup(this.modifier, (kotlin.jvm.functions.Function0) this.onDismiss, $content, $colorsCallback, $actions, $showSelection, (kotlin.jvm.functions.Function1) this.onClick, this.enabled, this.flag, composer, changedFlags, 0);
                return vj.j0_2.INSTANCE;
            case 1:
            default:
                String $validateAndClose = (String)this.content;
                kk.p cleanCancellationException = (kk.p)this.slot1;
                kk.p taskName = (kk.p)this.slot2;
                kk.l_2 removeHexColor = (kk.l_2)this.slot3;
                // The first invoke argument is taken as the Composer in both branches.
                androidx.compose.runtime.Composer taskResults2 = (androidx.compose.runtime.Composer)requestCode;
                ((Integer)fetchWorkLatest$4).intValue();

                int finishLicenseCheckToGettingBook = androidx.compose.runtime.b_2.I(this.requestCode | 1);
                // The casts back to Kotlin function types assume the stored kk values implement
                // those interfaces.
                app.reader7.SearchBarFieldKt.SearchBarContent($validateAndClose, (kotlin.jvm.functions.Function1) this.onClick, this.modifier, this.enabled, (kotlin.jvm.functions.Function0) this.onDismiss, (kotlin.jvm.functions.Function2) cleanCancellationException, (kotlin.jvm.functions.Function2) taskName, this.flag, (kotlin.jvm.functions.Function1) removeHexColor, taskResults2, finishLicenseCheckToGettingBook);
                return vj.j0_2.INSTANCE;
        }
    }

    /**
     * This is the kind 0 constructor. Its parameter order follows the AnnotationPopup argument
     * list, except that onClick comes after the HighlightItem.
     */
    public ComposeSlotLambda(androidx.compose.ui.Modifier licenseCheckTo5$LicenseShownPromptTo6, kk.a_2 checkDownloadedDocument$LicenseShownPrompt, Rect2 periodicRefreshTo2, ActionDispatcher2 syncLibraryTo3, ActionDispatcher2 handleTaskTo13, HighlightItem processSyncResults, kk.l_2 syncLibraryTo6, boolean curatedNow, boolean cancelPeriodicRefresh, int SYNCING) {
        this.kind = 0;
        this.modifier = licenseCheckTo5$LicenseShownPromptTo6;
        this.onDismiss = checkDownloadedDocument$LicenseShownPrompt;
        this.content = periodicRefreshTo2;
        this.slot1 = syncLibraryTo3;
        this.slot2 = handleTaskTo13;
        this.slot3 = processSyncResults;
        this.onClick = syncLibraryTo6;
        this.enabled = curatedNow;
        this.flag = cancelPeriodicRefresh;
        this.requestCode = SYNCING;
    }
}
