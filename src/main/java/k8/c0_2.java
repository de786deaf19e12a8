package k8;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The lazy list layouts under the obfuscated name the first commit calls them by, with the caller's composer. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c0_2 {
    private c0_2() {
    }

    /**
     * LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, content), never reversed. Bits 0 to 7 of defaults leave
     * modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior and userScrollEnabled at their defaults; overscrollEffect has no counterpart in
     * this version of the layout and must be left at its default (null).
     */
    public static void e(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            FlingBehavior flingBehavior, boolean userScrollEnabled, Object overscrollEffect, Function1 content,
            Composer composer, int changed, int defaults) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changed & 0x1FFFFFF, defaults & 0xFF);
    }

    /** The reader's settings sheet: ComposeUiHelpers.ReaderSettingsSheet, under the name the reader's menu calls it by. */
    public static void k(Function0 onDismiss, float fontSize, float brightness, settings.ReaderDirection readerDirection,
            Function1 onFontValue, settings.FontType readerFont, settings.ReaderRotation readerRotation,
            app.reader6.VolumeSettingsStore boldFont, Function0 onChangeBoldFont, app.reader6.ReaderColor readerColor,
            Function1 onColorOptionSelect, Function0 onChangeReaderRotation, Function1 onFont, Function1 onBrightnessValue,
            Function0 onResetSettingsClick, Function0 onSpacingClick, Function1 onReaderDirection,
            androidx.compose.material3.windowsizeclass.WindowSizeClass windowSizeClass, boolean showReset,
            PaddingValues insets, app.json.publication.ContentLayout contentDocumentLayout, boolean optionEnabled,
            Function1 onOptionChange, Composer composer, int changed, int changed1) {
        app.reader.ui.ComposeUiHelpers.ReaderSettingsSheet(onDismiss, fontSize, brightness, readerDirection, onFontValue,
                readerFont, readerRotation, boldFont, onChangeBoldFont, readerColor, onColorOptionSelect,
                onChangeReaderRotation, onFont, onBrightnessValue, onResetSettingsClick, onSpacingClick, onReaderDirection,
                windowSizeClass, showReset, insets, contentDocumentLayout, optionEnabled, onOptionChange, composer,
                changed, changed1);
    }
}
