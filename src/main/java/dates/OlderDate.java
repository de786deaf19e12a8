package dates;

/** A date before yesterday, with its formatted label. */
public final class OlderDate extends RelativeDate {
    public final String label;

    public OlderDate(String label) {
        this.label = label;
    }
}
