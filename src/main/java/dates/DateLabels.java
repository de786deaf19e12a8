package dates;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/** Turns instants into the labels the annotation lists show, in the device's time zone and locale. */
public final class DateLabels {
    public static final DateLabels INSTANCE = new DateLabels();

    private DateLabels() {
    }

    /**
     * Today, yesterday or an older date, for a time in epoch milliseconds. A time at or before the
     * epoch means no date was recorded.
     */
    public static RelativeDate classify(long epochMillis) {
        if (epochMillis <= 0L) {
            return NoDate.INSTANCE;
        }
        LocalDate date = toLocalDate(epochMillis);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        if (date.equals(today)) {
            return TodayDate.INSTANCE;
        }
        if (date.equals(today.minusDays(1))) {
            return YesterdayDate.INSTANCE;
        }
        return new OlderDate(format(date));
    }

    /** The calendar day of a time in epoch milliseconds. */
    public static LocalDate toLocalDate(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A date in the locale's medium style, for example "Jan 12, 2024". */
    public static String format(LocalDate date) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date);
    }

    /** The time of day of [instant] in the locale's short style, for example "3:30 PM". */
    public static String timeOf(DateLabels labels, Instant instant) {
        return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(instant.atZone(ZoneId.systemDefault()));
    }
}
