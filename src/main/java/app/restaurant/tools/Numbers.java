package app.restaurant.tools;

/**
 *  Utility methods for numbers.
 */
public class Numbers {

    /** Parse a string to double. Throw a class cast exception if it cannot be parsed. */
    public static Double parseDouble(Object value) throws ClassCastException {
        // Any Number is widened. Strings go through Double.valueOf, which accepts forms like "1e3"
        // and "NaN".
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                // Parse failures are reported as ClassCastException, so callers catch a single
                // type.
                throw new ClassCastException("Unable to parse " + value + " as double.");
            }
        }
        // null and every non-number, non-string type end here.
        throw new ClassCastException("Unable to parse " + value + " as double.");
    }

    /**
     * Converts milliseconds to seconds, rounding up.
     *
     * @param millis the millisecond count
     * @return the number of seconds
     */
    public static long convertMillisecondsToSecondsRoundedUp(long millis) {
        // 1001 ms gives 1.001, which rounds up to 2 s. 1000 ms gives exactly 1. A double keeps
        // the fraction of counts far beyond a day, so they round up too.
        double secondsFloat = (double)millis / 1000;
        return Math.round(Math.ceil(secondsFloat));
    }

    private Numbers() {}
}
