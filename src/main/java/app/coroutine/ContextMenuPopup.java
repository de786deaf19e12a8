/*
 * Popup node that serves as an anchor provider for a context menu. On attach it registers itself
 * in the owner's b field, and on detach it clears that field. Its menu record is read from a
 * holder built once in the constructor. Its bounds come from the arrange function only while the
 * node is attached; otherwise the last result is reused, and before the first attach that is
 * ZipReadResult.EMPTY. The anchor offset is the centre of whichever bounds getBounds returns.
 */
package app.coroutine;

import androidx.compose.runtime.l0_2;

import app.ui.ArrangeFunction;
import app.ui.MeasureFunction;
import app.ui.MenuHostRef;

import contextmenu.AnchorProvider;

import geometry.ZipReadResult;

import jobs.LayoutCoordinates;

import layout.EngineState;

import menu.MenuRecord;

import node.PageColorSpec;
import node.ScreenState;

import org.readium.r2.shared.publication.o0_2;
import org.readium.r2.shared.publication.w0_2;

public final class ContextMenuPopup extends PageColorSpec implements ScreenState, AnchorProvider {
    public ZipReadResult cachedSize;
    public LayoutCoordinates coords;
    public w0_2 owner;
    public MenuHostRef layoutParams;
    public MeasureFunction measureFn;
    public ArrangeFunction arrange;
    public final l0_2 popupCache;

    public ContextMenuPopup(w0_2 topBarShell, MenuHostRef menuHostRef, MeasureFunction contentColor, ArrangeFunction styleChange) {
        this.owner = topBarShell;
        this.layoutParams = menuHostRef;
        this.measureFn = contentColor;
        this.arrange = styleChange;
        // getMenuRecord casts whatever value this holder returns to MenuRecord.
        this.popupCache = androidx.compose.runtime.b_2.r(new o0_2(this, 19));
        ZipReadResult.Companion companion = ZipReadResult.Companion;
        this.cachedSize = ZipReadResult.EMPTY;
    }

    @Override
    public final void onAttach() {
        this.owner.b = this;
    }

    @Override
    public final void onDetach() {
        this.owner.b = null;
    }

    @Override
    public final MenuRecord getMenuRecord() {
        return (MenuRecord) this.popupCache.getValue();
    }

    @Override
    public final ZipReadResult getBounds(EngineState engineState) {
        // Only recompute while attached; otherwise reuse the last bounds.
        if (!isAttached) {
            return this.cachedSize;
        }
        return this.cachedSize = (ZipReadResult) this.arrange.invoke(engineState);
    }

    @Override
    public final long getAnchorOffset(EngineState docState) {
        // Before the first attach this is the centre of EMPTY, because getBounds falls back to the
        // cached value.
        return getBounds(docState).getCenter();
    }
}
