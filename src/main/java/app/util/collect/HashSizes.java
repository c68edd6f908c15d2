/*
 * Rounds a capacity up to a power of two: 16 stays 16, and 17 becomes 32.
 */
package app.util.collect;

public abstract class HashSizes {
    public static int tableSizeFor(int capacity) {
        return 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
    }
}
