package dates;

/** A date that falls on today. */
public final class TodayDate extends RelativeDate {
    public static final TodayDate INSTANCE = new TodayDate();

    private TodayDate() {
    }
}
