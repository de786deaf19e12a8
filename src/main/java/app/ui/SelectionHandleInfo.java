/*
 * Describes one selection handle: which handle, a packed position, its anchor and whether it is
 * visible, all fixed at construction. equals and hashCode both use all four fields, and position
 * is compared by a2.e_2.b and printed by a2.e_2.g rather than as a raw long.
 */
package app.ui;

import hashing.HashCombiner;
import app.selection.HandleAnchor;
import app.selection.SelectionHandle;
import app.util.JavaHelpers;

public final class SelectionHandleInfo {
    public final HandleAnchor anchor;
    public final SelectionHandle handle;
    public final long position;
    public final boolean visible;

    public SelectionHandleInfo(SelectionHandle handle, long position, HandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo selectionHandleInfo = (SelectionHandleInfo) other;
        // handle and anchor are compared by reference with !=, not with equals.
        if (this.handle != selectionHandleInfo.handle) {
            return false;
        }
        if (!a2.e_2.b(this.position, selectionHandleInfo.position)) {
            return false;
        }
        if (this.anchor != selectionHandleInfo.anchor) {
            return false;
        }
        if (this.visible == selectionHandleInfo.visible) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Folds handle, position, anchor and visible in that order with multiplier 31 through
        // HashCombiner; a null handle or anchor throws NullPointerException here.
        return Boolean.hashCode(this.visible) + ((this.anchor.hashCode() + HashCombiner.combine(this.handle.hashCode() * 31, 31, this.position)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionHandleInfo(handle=");
        sb.append(this.handle);
        sb.append(", position=");
        sb.append(a2.e_2.g(this.position));
        sb.append(", anchor=");
        sb.append(this.anchor);
        sb.append(", visible=");
        return JavaHelpers.appendBoolChar(sb, this.visible, ')');
    }
}
