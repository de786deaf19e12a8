package dates;

/** A date that falls on the day before today. */
public final class YesterdayDate extends RelativeDate {
    public static final YesterdayDate INSTANCE = new YesterdayDate();

    private YesterdayDate() {
    }
}
