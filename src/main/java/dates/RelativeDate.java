package dates;

/** How a date reads next to today: today, yesterday, an older date, or no date at all. */
public abstract class RelativeDate {
    RelativeDate() {
    }
}
