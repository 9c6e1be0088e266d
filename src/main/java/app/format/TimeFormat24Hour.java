/*
 * A DateFormats subclass that carries a 24-hour flag and bases equality, hashing and toString on
 * that flag alone.
 */
package app.format;

public final class TimeFormat24Hour extends DateFormats {
    public final boolean isTime24Hours;


    public TimeFormat24Hour(final boolean isTime24Hours) {
        super();
        this.isTime24Hours = isTime24Hours;
    }

    @Override
    public final boolean equals(final Object value) {
        if (this == value) {
            return true;
        }
        if (!(value instanceof TimeFormat24Hour)) {
            return false;
        }
        TimeFormat24Hour timeFormat = (TimeFormat24Hour)value;
        // Two instances are equal whenever their flags match, however the inherited pattern fields
        // compare.
        return isTime24Hours == timeFormat.isTime24Hours;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so this
        // matches the boxed flag's hash.
        return (isTime24Hours ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TimeFormat(isTime24hours=" + isTime24Hours + ")";
    }
}
