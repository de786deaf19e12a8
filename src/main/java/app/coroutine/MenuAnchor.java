/*
 * Anchor provider built from a ContextMenuHost and a fixed offset. The anchor point is that offset
 * in the host's placed layout, converted into the caller's coordinates, and the bounds collapse
 * onto that point. Asking for it before the host has been placed logs a message and throws.
 */
package app.coroutine;


import app.reader7.AnnotationCounter;

import contextmenu.AnchorProvider;

import diagnostics.LazyListStateKt;

import app.errors.IllegalStateError;

import geometry.Dimensions;
import geometry.ZipReadResult;

import layout.EngineState;

import menu.MenuRecord;

import shapes.UriUtils;

public final class MenuAnchor implements AnchorProvider {
    public final ContextMenuHost anchor;
    public final long offset;

    public MenuAnchor(ContextMenuHost anchor, long offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    @Override
    public final MenuRecord getMenuRecord() {
        return AnnotationCounter.menuRecordFor(this.anchor);
    }

    @Override
    public final ZipReadResult getBounds(EngineState docState) {
        long position = getAnchorOffset(docState);
        Dimensions.Companion.getClass();
        // Zero-sized bounds at the anchor position.
        return UriUtils.fromOffsetAndSize(position, 0L);
    }

    @Override
    public final long getAnchorOffset(EngineState engineState) {
        // Reads the value set by ContextMenuHost.onPlaced, which stays null until the first
        // placement.
        EngineState layoutCoords = (EngineState) ((androidx.compose.runtime.MutableState) this.anchor.anchorState).getValue();
        if (layoutCoords == null) {
            LazyListStateKt.logd("Tried to open context menu before the anchor was placed.");
            throw new IllegalStateError(0);
        }
        // Converts offset from the host's layout coordinates into those of engineState.
        return engineState.localPositionOf(layoutCoords, this.offset);
    }
}
