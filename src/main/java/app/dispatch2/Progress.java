/*
 * Carries completed and total counts plus a type code that only toString reads. Only type 0 prints
 * the counts; any other type falls back to Object's default text.
 */
package app.dispatch2;

public final class Progress {
    public final int type;

    public long completed;
    public long total;

    public Progress() {
        // The no-argument form marks both counts unset with -Long.MAX_VALUE and uses type 2.
        this.type = 2;
        this.completed = -Long.MAX_VALUE;
        this.total = -Long.MAX_VALUE;
    }

    public Progress(int type, long completed, long total) {
        // The type argument is ignored here, and 3 is always stored.
        this.type = 3;
        this.completed = completed;
        this.total = total;
    }

    // the byte only tells this constructor apart from the others
    public Progress(long completed, long total, int type, byte marker) {
        this.type = type;
        this.completed = completed;
        this.total = total;
    }

    @Override
    public String toString() {
        // Only the four-argument constructor can produce type 0, as ReplicatorStatus.DEFAULT does.
        switch (type) {
            case 0:
                return "Progress{"
                    + "completed=" + completed
                    + ", total=" + total
                    + '}';
            default:
                return super.toString();
        }
    }
}
