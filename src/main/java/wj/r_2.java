package wj;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Collection helpers. */
public final class r_2 {
    private r_2() {
    }

    /** The first element; fails on an empty list. */
    public static Object l0(List<?> list) {
        return CollectionsKt.first(list);
    }

    /** The first element, or null for an empty list. */
    public static Object n0(List<?> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The elements without repeats, in first-seen order. */
    public static <T> List<T> f0(Iterable<? extends T> elements) {
        return CollectionsKt.distinct(elements);
    }

    /** A new list of all but the last {@code n} elements. */
    public static <T> List<T> g0(List<? extends T> list, int n) {
        return CollectionsKt.dropLast(list, n);
    }

    /** The last element, or null for an empty list. */
    public static Object v0(List<?> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** The last element; fails on an empty list. */
    public static Object u0(List<?> list) {
        return CollectionsKt.last(list);
    }

    /** The elements as a set, keeping their order. */
    public static <T> Set<T> V0(Iterable<? extends T> elements) {
        return CollectionsKt.toSet(elements);
    }

    /** A new list of [first] followed by [second]. */
    public static <T> List<T> B0(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    /** A new list of [elements] without the first occurrence of [element]. */
    public static <T> List<T> x0(Iterable<? extends T> elements, T element) {
        return CollectionsKt.minus(elements, element);
    }
}
