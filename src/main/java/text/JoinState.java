package text;

public final class JoinState {
    /**
     * Each state borrows its own builder. first stays true until the state holds an element, appended
     * by the accumulator or merged in by the combiner.
     */
    public StringBuilder builder = BuilderPool.borrow();
    public boolean first = true;
    public final String delimiter;

    public JoinState(String str) {
        this.delimiter = str;
    }
}
