package text;

public final class JoinState {
    /**
     * Each state borrows its own builder. first stays true until the accumulator appends an
     * element.
     */
    public StringBuilder builder = BuilderPool.borrow();
    public boolean first = true;
    public final String delimiter;

    public JoinState(String str) {
        this.delimiter = str;
    }
}
