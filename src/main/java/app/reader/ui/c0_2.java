package app.reader.ui;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * The lazy lists under the obfuscated name the first commit's decompiled screens call: {@link #d} is
 * LazyColumn and {@link #e} LazyRow, both never reversed. The callers' parameter slots are those of a
 * Compose that also takes an overscroll effect after userScrollEnabled; this Compose has no such
 * parameter, so that slot is dropped from the default and changed masks and the content's slot moves down.
 */
public final class c0_2 {
    private c0_2() {
    }

    /** Room's performSuspending for a DAO callback: runs it on a connection off the main thread, in a transaction when asked. */
    public static Object V(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction,
            functions.ResultCallback block, kotlin.coroutines.Continuation continuation) {
        return androidx.room.util.SQLiteConnectionUtil.performSuspendingCallback(db, readOnly, inTransaction, block, continuation);
    }

    /** LazyColumn. */
    public static void d(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            FlingBehavior flingBehavior, boolean userScrollEnabled, Object overscrollEffect,
            Function1 content, Composer composer, int changed, int defaults) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changedWithoutOverscroll(changed),
                defaults & 0xff);
    }

    /** LazyRow. */
    public static void e(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            FlingBehavior flingBehavior, boolean userScrollEnabled, Object overscrollEffect,
            Function1 content, Composer composer, int changed, int defaults) {
        LazyDslKt.LazyRow(modifier, state, contentPadding, false, horizontalArrangement, verticalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changedWithoutOverscroll(changed),
                defaults & 0xff);
    }

    /**
     * The changed bits with the overscroll slot (bits 25 to 27) taken out and the content's slot (bits 28
     * to 30) moved into its place; the force bit and the first eight slots stay.
     */
    private static int changedWithoutOverscroll(int changed) {
        return (changed & 0x1ffffff) | ((changed >>> 3) & 0xe000000);
    }
}
