package app.input;

import androidx.annotation.NonNull;

import app.dispatch2.CollectionRef;
import app.events.ChangeEvent;

import java.util.List;

/**
 * The documents of one collection that changed, as handed to the collection's change listeners.
 */
public final class KeyboardHost implements ChangeEvent {
    @NonNull
    public final CollectionRef collection;
    @NonNull
    public final List<String> documentIds;

    public KeyboardHost(@NonNull CollectionRef collection, @NonNull List<String> documentIds) {
        this.collection = collection;
        this.documentIds = documentIds;
    }

    @NonNull
    @Override
    public String toString() { return "CollectionChange{" + collection.getName() + ": " + documentIds + "}"; }
}
