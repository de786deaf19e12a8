/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. The constructor taking a SelectedText sets kind 0 and feeds
 * HighlightMenuKt.HighlightPopup. The constructor taking a w1_2 sets kind 1 and feeds w2_2.a. The
 * generic state and slot fields carry different types per kind, so invoke must cast them exactly
 * as the matching constructor stored them. Every call returns vj.j0_2.INSTANCE.
 */
package app.compose.lambda;

import app.reader6.ReaderColor;
import app.reader6.SelectedText;

import app.reader2.o2_2;
import app.reader2.w2_2;

import app.insets.w1_2;

public final class PickerContentLambda implements kk.p {
    /**
     * kind is 0 or 1, depending on the constructor used, and any other value takes the kind 0
     * path.
     */
    public final int kind;
    public final Object state;
    public final boolean enabled;
    public final kk.a_2 onSelect;
    /**
     * slot1 through slot4 change type per kind. For example, slot4 is a ReaderColor for kind 0 and
     * an o2_2 for kind 1.
     */
    public final kotlin.Function slot1;
    public final boolean flag;
    public final Object slot2;
    public final kotlin.Function slot3;
    public final Object slot4;
    /**
     * requestCode has its lowest bit forced on before it goes to b_2.I.
     */
    public final int requestCode;

    /**
     * This is the kind 0 constructor. Parameters are stored out of order: the second kk.l_2 goes
     * to slot2, and the second kk.a_2 goes to slot3.
     */
    public PickerContentLambda(SelectedText checkAuthorized$LicenseShownPrompt, kk.l_2 clearAdCacheTimeout$LicenseShownPrompt, kk.a_2 exemptCheckInProgressRun, kk.l_2 markUnableToSend, kk.a_2 needToShowLinkedItems$annotationUI, ReaderColor showN$annotationUI, boolean checkAndFixData$LicenseShownPrompt, boolean finishLicenseCheckForAdsOnly, int onShow) {
        this.kind = 0;
        this.state = checkAuthorized$LicenseShownPrompt;
        this.slot1 = clearAdCacheTimeout$LicenseShownPrompt;
        this.onSelect = exemptCheckInProgressRun;
        this.slot2 = markUnableToSend;
        this.slot3 = needToShowLinkedItems$annotationUI;
        this.slot4 = showN$annotationUI;
        this.enabled = checkAndFixData$LicenseShownPrompt;
        this.flag = finishLicenseCheckForAdsOnly;
        this.requestCode = onShow;
    }

    /**
     * This is the kind 1 constructor. The q1.b_2 goes to slot1, and the Modifier goes to slot2.
     */
    public PickerContentLambda(w1_2 updateLicenseForCurrentBookIfNeeded, boolean code, kk.a_2 setupOkHttpIfNeeded, q1.b_2 content, androidx.compose.ui.Modifier analyticsFinishedToSyncFinished, boolean needToRefreshTokenForAudio, kk.p WineDetails, o2_2 updateAudioRestrictionInfo, int syncAllComicRepositories) {
        this.kind = 1;
        this.state = updateLicenseForCurrentBookIfNeeded;
        this.enabled = code;
        this.onSelect = setupOkHttpIfNeeded;
        this.slot1 = content;
        this.slot2 = analyticsFinishedToSyncFinished;
        this.flag = needToRefreshTokenForAudio;
        this.slot3 = WineDetails;
        this.slot4 = updateAudioRestrictionInfo;
        this.requestCode = syncAllComicRepositories;
    }

    @Override
    public final Object invoke(Object forSync, Object fetchWorkLatest$4) {
        switch (this.kind) {
            case 0:
            // The default label shares case 0, because no constructor sets any value other than 0
            // or 1.
            default:
                SelectedText $selection = (SelectedText)this.state;
                kk.l_2 $onStartHighlight = (kk.l_2)this.slot1;
                kk.a_2 $onColors = (kk.a_2)this.slot3;
                ReaderColor $colorsCallback = (ReaderColor)this.slot4;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)forSync;
                ((Integer)fetchWorkLatest$4).intValue();

                // OR with 1 sets the low bit. For example, 2 becomes 3.
                int $onWebSearch = androidx.compose.runtime.b_2.I(this.requestCode | 1);
                // slot2 is cast inline to kk.l_2. HighlightPopup receives onSelect third and slot2
                // fourth, which differs from the field order.
                HighlightMenuKt.HighlightPopup($selection, $onStartHighlight, this.onSelect, (kk.l_2)this.slot2, $onColors, $colorsCallback, this.enabled, this.flag, composer, $onWebSearch);
                return vj.j0_2.INSTANCE;
            case 1:
                w1_2 secureMode$LicenseShownPromptLaunchAddFinished = (w1_2)this.state;
                q1.b_2 taskFinished$LicenseShownPrompt = (q1.b_2)this.slot1;
                androidx.compose.ui.Modifier handleCloseCancelAddFinished = (androidx.compose.ui.Modifier)this.slot2;
                kk.p taskFinished$LicenseShownPromptToFinished = (kk.p)this.slot3;
                o2_2 handleExitOnlyCancelAddFinished = (o2_2)this.slot4;
                androidx.compose.runtime.Composer taskFinished$LicenseShownPromptAddToRemoving = (androidx.compose.runtime.Composer)forSync;
                ((Integer)fetchWorkLatest$4).getClass();

                int launchAddFinished2 = androidx.compose.runtime.b_2.I(this.requestCode | 1);
                // The eight stored values are passed in the order the kind 1 constructor received
                // them, followed by the Composer and the adjusted flags.
                w2_2.a(secureMode$LicenseShownPromptLaunchAddFinished, this.enabled, this.onSelect, taskFinished$LicenseShownPrompt, handleCloseCancelAddFinished, this.flag, taskFinished$LicenseShownPromptToFinished, handleExitOnlyCancelAddFinished, taskFinished$LicenseShownPromptAddToRemoving, launchAddFinished2);
                return vj.j0_2.INSTANCE;
        }
    }
}
