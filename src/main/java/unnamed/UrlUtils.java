/*
 * Joins three strings with nothing between them; a null part appears as "null".
 */
package unnamed;

/**
 * String joins for building URLs.
 */
public final class UrlUtils {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
