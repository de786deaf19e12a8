package z1;

import androidx.compose.ui.focus.FocusRequester;

/** FocusRequester's functions under the obfuscated name the first commit calls them by. */
public final class u_2 {
    private u_2() {
    }

    /** FocusRequester.requestFocus(). */
    public static void b(FocusRequester requester) {
        requester.requestFocus();
    }
}
