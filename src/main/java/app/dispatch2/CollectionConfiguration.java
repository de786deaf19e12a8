/*
 * Holds a raw list of collections and prints it in toString, followed by a literal null slot.
 */
package app.dispatch2;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class CollectionConfiguration {

    public ArrayList collections;
    public CollectionConfiguration() { super(); }

    @NonNull
    @Override
    public final String toString() { return "CollectionConfiguration{" + "(): " + collections + ", " + null + "}"; }
}
