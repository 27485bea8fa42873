package format;

/**
 * Joins the parts of a URL or label in order; null parts become "null", as with string
 * concatenation.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, String second, String third) {
        return builder.append(second).append(third).toString();
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }

    /** Same as concatAll. */
    public static String format(String first, String second, String third) {
        return concatAll(first, second, third);
    }
}
