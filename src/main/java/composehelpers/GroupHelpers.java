package composehelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;

/** Helpers for the branches of compiled composables; each branch is its own replace group. */
public final class GroupHelpers {
    private GroupHelpers() {
    }

    /** Joins the three parts. */
    public static String wrap(String before, String text, String after) {
        return before + text + after;
    }

    /** Reads a string resource inside the replace group [key]. */
    public static String stringInGroup(Composer composer, int key, int resId, Composer resourceComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(resId, resourceComposer, 0);
        composer.endReplaceGroup();
        return value;
    }

    /** Closes the empty group [key] of a branch that no case matched and gives the error to throw. */
    public static NoWhenBranchMatchedException branchError(Composer composer, int key, boolean unused) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /** Appends the separator and the last part, and returns the whole text. */
    public static String finish(StringBuilder builder, String separator, String last) {
        return builder.append(separator).append(last).toString();
    }

    /** Makes a focus requester and keeps it in the composer's current remembered slot. */
    public static FocusRequester interactionSource(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
