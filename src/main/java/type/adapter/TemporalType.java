/*
 * Six fixed converters, one per kind, each tied to a Java type: Calendar, Date, Long, no type,
 * TimePoint or String. javaType names that type, currentTime turns a value into epoch
 * milliseconds, and defaultInstance picks a chronology for it. Each method switches on kind2 and
 * hands unlisted kinds to the DownloadScreens superclass. For calendars, the chronology follows
 * the calendar's time zone and its Gregorian change date.
 */
package type.adapter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import app.ui3.DownloadScreens;

import chrono.BuddhistChrono;
import chrono.CutoverChrono;
import chrono.DefaultChrono;
import chrono.GregorianChrono;
import chrono.JulianChrono;

import format.DateParsing;

import temporal.TimePoint;

import time.Moment;
import time.TimeUtils;
import time.Zone;

public final class TemporalType extends DownloadScreens implements TypeConverter {
    public static final TemporalType CALENDAR = new TemporalType(0);
    public static final TemporalType DATE = new TemporalType(1);
    public static final TemporalType LONG = new TemporalType(2);
    public static final TemporalType NULL = new TemporalType(3);
    public static final TemporalType WRAPPER = new TemporalType(4);
    public static final TemporalType STRING = new TemporalType(5);
    public final int kind2;

    public TemporalType(int kind) {
        super(18);
        this.kind2 = kind;
    }

    @Override
    public long currentTime(String value) {
        // Kind 3 has no case here and takes the superclass result; the empty case 0 leaves the
        // switch and reaches the Calendar read below.
        switch (this.kind2) {
            default: {
                return super.currentTime(value);
            }
            case 5: {
                // The STRING kind parses text with the shared parser after setting its chronology
                // to null.
                return DateParsing.PARSER.withChronology(null).parseMillis(value);
            }
            case 4: {
                return ((TimePoint)(Object)value).getMillis();
            }
            case 2: {
                return (Long)(Object)value;
            }
            case 1: {
                return ((Date)(Object)value).getTime();
            }
            case 0: 
        }
        return ((Calendar)(Object)value).getTime().getTime();
    }

    @Override
    public final Class javaType() {
        switch (this.kind2) {
            default: {
                return String.class;
            }
            case 4: {
                return TimePoint.class;
            }
            case 3: {
                // The NULL kind reports no Java type at all.
                return null;
            }
            case 2: {
                return Long.class;
            }
            case 1: {
                return Date.class;
            }
            case 0: 
        }
        return Calendar.class;
    }
	
    @Override
    public DownloadScreens defaultInstance(String value) {
        switch (this.kind2) {
            default: {
                return super.defaultInstance(value);
            }
            case 4: {
                DownloadScreens chronology = ((TimePoint)(Object)value).getChrono();
                AtomicReference current = TimeUtils.current;
                // A TimePoint without its own chronology gets the shared default instance, not one
                // bound to a particular zone.
                return chronology == null ? DefaultChrono.getInstance() : chronology;
            }
            case 0: 
        }
        // Only kind 0 reaches this point, because every other kind returns inside the switch.
        Calendar calendar = (Calendar)(Object)value;
        Zone zone;
        try {
            zone = Zone.forTimeZone(calendar.getTimeZone());
        }
        catch (IllegalArgumentException illegalArgumentException) {
            zone = Zone.getDefault();
        }
        // The Buddhist calendar is matched by class name, and this test must run before the
        // GregorianCalendar branch, which a subclass would otherwise enter.
        if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChrono.forZone(zone);
        }
        if (calendar instanceof GregorianCalendar) {
            long change = ((GregorianCalendar)calendar).getGregorianChange().getTime();
            // A change date at the smallest long means Gregorian rules hold throughout; one at the
            // largest long means Julian rules hold throughout.
            if (change == Long.MIN_VALUE) {
                return GregorianChrono.forZone(zone, 4);
            }
            if (change == Long.MAX_VALUE) {
                return JulianChrono.forZone(zone, 4);
            }
            Moment cutover;
            // -12219292800000L is the standard Gregorian cutover, which needs no explicit moment
            if (change == -12219292800000L) {
                cutover = null;
            } else {
                Moment defaultCutover = CutoverChrono.DEFAULT_CUTOVER;
                // Any other change date, such as 0, becomes an explicit cutover moment.
                cutover = new Moment(change);
            }
            return CutoverChrono.forZone(zone, cutover, 4);
        }
        // A calendar that is neither Buddhist nor Gregorian gets the default chronology for its
        // zone.
        return DefaultChrono.forZone(zone);
    }
}
