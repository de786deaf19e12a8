/*
 * Log sink that pairs a severity level with a set of log areas and writes messages to Android's
 * Log under a per-area tag. Two sinks are equal when their levels match and their area sets hold
 * the same members, whatever the set implementation. log itself does not consult the level or the
 * areas, so every message passed in is written.
 */
package db.log;

import common.LogSeverity;
import common.LogArea;

import checks.UriUtils;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class ConsoleLogSink {
    public final Set<LogArea> domains;
    public final LogSeverity level;

    public ConsoleLogSink(LogSeverity level2, Set<LogArea> domains2) {
        this.level = level2;
        UriUtils.checkNotNull(domains2, "domains");
        // The caller's set is kept as given, not copied. Later changes to it therefore alter
        // equality and output.
        this.domains = (Set) domains2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConsoleLogSink)) {
            return false;
        }
        ConsoleLogSink that = (ConsoleLogSink) o;
        Set<LogArea> thatDomain = that.domains;
        if (this.level != that.level) {
            return false;
        }
        Set<LogArea> thisDomain = this.domains;
        // Equal sizes plus containsAll compare the sets by membership, so order and set class do
        // not matter.
        if (thisDomain.size() == thatDomain.size() && thisDomain.containsAll(thatDomain)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Copying into a HashSet makes the hash depend only on the members, consistent with
        // equals.
        return Objects.hash(new Object[]{this.level, new HashSet<>(this.domains)});
    }

    @Override
    public final String toString() {
        HashSet<LogArea> domain = new HashSet<>(this.domains);
        StringBuilder domainSB = new StringBuilder("[");
        boolean first = true;
        Iterator<LogArea> it = domain.iterator();
        while (it.hasNext()) {
            LogArea s = it.next();
            if (!first) {
                domainSB.append(", ");
            }
            domainSB.append(s);
            first = false;
        }
        domainSB.append(']');
        StringBuilder sb = new StringBuilder();
        sb.append("ConsoleLogSink{");
        sb.append(domainSB.toString());
        sb.append("@");
        sb.append(this.level);
        sb.append("}");
        return sb.toString();
    }

    public final void log(LogSeverity level2, LogArea domain, String message) {
        // Ordinals map to Log levels as 0 debug, 1 verbose, 2 info, 3 warning and 4 error. Any
        // other ordinal is dropped silently.
        String tag = "CouchbaseLite/" + domain;
        switch (level2.ordinal()) {
            case 0:
                Log.d(tag, message);
                return;
            case 1:
                Log.v(tag, message);
                return;
            case 2:
                Log.i(tag, message);
                return;
            case 3:
                Log.w(tag, message);
                return;
            case 4:
                Log.e(tag, message);
                return;
            default:
                return;
        }
    }
}
