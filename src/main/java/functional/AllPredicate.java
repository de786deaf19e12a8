/*
 * Combines a list of ObjectPredicates with logical AND. apply tests them in list order and stops
 * at the first false, and an empty list accepts every input. Equality and hashing follow the list,
 * and toString joins the elements with commas.
 */
package functional;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AllPredicate implements ObjectPredicate, Serializable {
    public final List predicates;

    public AllPredicate(List list) {
        this.predicates = list;
    }

    @Override
    public boolean apply(Object t) {
        for (int i = 0; i < this.predicates.size(); i++) {
            // Each element is cast to ObjectPredicate, so a non-predicate element throws
            // ClassCastException, but only once evaluation reaches it.
            if (!((ObjectPredicate) this.predicates.get(i)).apply(t)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AllPredicate) {
            return this.predicates.equals(((AllPredicate) obj).predicates);
        }
        return false;
    }

    public int hashCode() {
        // The hash depends only on the list's hash, so two instances with equal lists, which
        // equals treats as equal, also hash alike.
        return this.predicates.hashCode() + 306654252;
    }

    public String toString() {
        // For example, predicates p and q print as "Predicates.and(p,q)", and an empty list prints
        // as "Predicates.and()".
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean isFirst = true;
        Iterator iterator = this.predicates.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (!isFirst) {
                sb.append(',');
            }
            sb.append(obj);
            isFirst = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
