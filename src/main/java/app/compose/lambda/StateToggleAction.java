/*
 * Runs one of three small actions on a MutableState and a callback, chosen by kind. Kinds 0 and 2,
 * and any other value apart from 1, read an a2.e_2 from the state and send a new a2.e_2 carrying
 * the same long to onChange. Kind 1 clears a Boolean state and then sends DismissEvent.INSTANCE.
 * Each call returns vj.j0_2.INSTANCE.
 */
package app.compose.lambda;

import androidx.compose.runtime.MutableState;
import app.account2.DismissEvent;

public final class StateToggleAction implements kk.a_2 {
    public final int kind;
    public final kk.l_2 onChange;
    public final MutableState state;

    /**
     * The third parameter becomes kind.
     */
    public StateToggleAction(kk.l_2 checkAuthorized$LicenseShownPrompt$callback, MutableState checkAuthorized$LicenseShownPrompt$activeState, int unusedBase) {
        this.kind = unusedBase;
        this.onChange = checkAuthorized$LicenseShownPrompt$callback;
        this.state = checkAuthorized$LicenseShownPrompt$activeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                // This path requires the state to hold an a2.e_2, or the cast throws. The callback
                // receives a new a2.e_2 object holding the same long.
                long newLocation = ((a2.e_2)this.state.getValue()).a;
                a2.e_2 checkDownloadedDocument$LicenseShownPromptToFinishLicensePromptCheckLambda = new a2.e_2(newLocation);
                this.onChange.invoke(checkDownloadedDocument$LicenseShownPromptToFinishLicensePromptCheckLambda);
                return vj.j0_2.INSTANCE;
            case 1:
                // This path requires a Boolean state. It is cleared before the callback runs, so
                // onChange already sees false when it reads the state.
                this.state.setValue(Boolean.FALSE);
                DismissEvent jumpToLocation = DismissEvent.INSTANCE;
                this.onChange.invoke(jumpToLocation);
                return vj.j0_2.INSTANCE;
            case 2:
                // Kind 2 does exactly what kind 0 does.
                long currentLocation = ((a2.e_2)this.state.getValue()).a;
                a2.e_2 checkDownloadedDocument$LicenseShownPromptToFinishLicensePromptCheck = new a2.e_2(currentLocation);
                this.onChange.invoke(checkDownloadedDocument$LicenseShownPromptToFinishLicensePromptCheck);
                return vj.j0_2.INSTANCE;
        }
    }
}
