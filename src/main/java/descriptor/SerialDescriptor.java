/*
 * Describes a serialized structure by its serial name, kind and indexed elements, each with a
 * name, descriptor, annotations and optional flag. The defaults report no annotations, not inline
 * and not nullable.
 */
package descriptor;

import app.ui3.UiHelpers2;
import wj.EmptyEntryList;
import java.util.List;

public interface SerialDescriptor {
    default List getAnnotations() {
        return EmptyEntryList.INSTANCE;
    }

    List getElementAnnotations(int index);

    SerialDescriptor getElementDescriptor(int index);

    /**
     * Maps an element name back to the index that the other per-element methods take.
     */
    int getElementIndex(String name);

    String getElementName(int index);

    int getElementsCount();

    UiHelpers2 getKind();

    String getSerialName();

    boolean isElementOptional(int index);

    default boolean isInline() {
        return false;
    }

    default boolean isNullable() {
        return false;
    }
}
