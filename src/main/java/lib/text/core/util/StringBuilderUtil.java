/*
 * Wraps new StringBuilder(text); a null text throws NullPointerException.
 */
package lib.text.core.util;

public class StringBuilderUtil {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
