/*
 * Holds date and time pattern strings as public final instance fields, with getters for eight of
 * them. Subclasses inherit identical values, and the ISO and zone patterns, which have no getter,
 * are read straight from the fields.
 */
package app.format;

public abstract class DateFormats {

    /**
     * The letter T is quoted so it appears as a literal separator between the date and the time.
     */
    public final String isoDateTimePattern = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Extends the pattern above with fractional seconds and a zone offset.
     */
    public final String isoDateTimeMillisPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public final String timePattern = "hh:mm aa";
    public final String isoDatePattern = "yyyy-MM-dd";
    public final String monthDayPattern = "MMM dd";
    public final String monthDayYearPattern = "MMM d yyyy";
    public final String shortMonthDayPattern = "MMM d";
    public final String weekdayDatePattern = "EEEE MMM d yyyy";
    /**
     * A lowercase weekday label rather than a pattern, returned by getSundayLabel.
     */
    public final String sundayLabel = "sun";

    /**
     * The pipe and the spaces around it are literal text between the date part and the time part.
     */
    public final String dateTimePattern = "MMM dd | hh:mm aa";


    /**
     * The quoted at is literal text, and the trailing zone name is shown in brackets.
     */
    public final String dateTimeZonePattern = "MMM dd, yyyy 'at' hh:mm aa (z)";
    public final String longDateTimePattern = "MMMM dd, yyyy 'at' hh:mm a";


    public String getMonthDayYear() {
        return monthDayYearPattern;
    }

    public String getDateTime() {
        return dateTimePattern;
    }

    public String getLongDateTime() {
        return longDateTimePattern;
    }

    public String getWeekdayDate() {
        return weekdayDatePattern;
    }

    public String getSundayLabel() {
        return sundayLabel;
    }

    public String getTime() {
        return timePattern;
    }

    public String getMonthDay() {
        return monthDayPattern;
    }

    public String getShortMonthDay() {
        return shortMonthDayPattern;
    }

}
