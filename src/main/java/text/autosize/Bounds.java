/*
 * Holds a mutable integer range as a minimum and a maximum value.
 */
package text.autosize;

public final class Bounds {
    public int minValue;
    public int maxValue;
}
