/*
 * Attaches a saved-state component to its owner's lifecycle at most once, and only while the owner
 * is still INITIALIZED. On a successful attach it runs the supplied callback, registers a
 * lifecycle observer built around this attacher, and then records that it is attached.
 */
package app.savedstate;

import android.os.Bundle;

import app.pages.PageColorSpec;

import java.util.LinkedHashMap;

import app.compat.NextSearchContinuation;

import org.readium.r2.shared.publication.o0_2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.archive.ZipReadResult;

public final class SavedStateAttacher {
    private static final ChunkLocation Companion = new ChunkLocation();
    public boolean allowRestore;
    public boolean attached;
    public final o0_2 attachCallback;
    public final NextSearchContinuation components = new NextSearchContinuation(16);
    public final LinkedHashMap providers = new LinkedHashMap();
    public final ZipReadResult owner;
    public boolean restored;
    public Bundle savedState;

    public SavedStateAttacher(ZipReadResult owner, o0_2 attachCallback) {
        this.owner = owner;
        this.attachCallback = attachCallback;
        // allowRestore starts true, while attached and restored start false and savedState starts
        // null until set elsewhere.
        this.allowRestore = true;
    }

    /**
     * The callback runs before the observer is added, and attached is set only after both steps
     * return, so if either one throws, a later call made while the owner is still INITIALIZED can
     * try again.
     */
    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        // This check comes first, so an owner already past INITIALIZED (for example CREATED) is
        // rejected even on the first call.
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(("Restarter must be created only during owner's initialization stage").toString());
        } else if (!this.attached) {
            this.attachCallback.invoke();
            lifecycleOwner.getLifecycle().addObserver(new PageColorSpec(this, 2));
            this.attached = true;
        } else {
            throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
        }
    }
}
