package dates;

/** No date is known. */
public final class NoDate extends RelativeDate {
    public static final NoDate INSTANCE = new NoDate();

    private NoDate() {
    }
}
