/*
 * Writes the decimal text of int and long values into a caller-supplied char array and returns the
 * index just past the last char written. A table built once at class load holds the three ASCII
 * digits of every value 0 to 999. writeInt and writeLong split a number into base-1000 groups.
 * They print the leading group without leading zeros through appendTriplet, and every later group
 * zero-padded through appendFullTriplet or appendNineDigits. The caller must leave room for up to
 * 11 chars for an int and 20 for a long.
 */
package app.json;

public abstract class NumberOutput
{
    /**
     * Kept as text because negating Integer.MIN_VALUE overflows back to itself, so writeInt copies
     * this string instead of negating.
     */
    public final static String MIN_INT_STRING = String.valueOf(Integer.MIN_VALUE);

    public final static String MIN_LONG_STRING = String.valueOf(Long.MIN_VALUE);

    /**
     * Lookup table holding the three ASCII digits of every value below 1000,
     * packed into one int (hundreds in bits 16-23, tens in bits 8-15, units in bits 0-7).
     */
    public final static int[] TRIPLET_TABLE = new int[1000];

    static {
        // index runs 0..999 in step with i, j and k as hundreds, tens and units, so
        // TRIPLET_TABLE[407] holds '4'<<16 | '0'<<8 | '7'.
        for (int i = 0, index = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 10; k++, index++) {
                    TRIPLET_TABLE[index] = (i + '0') << 16;
                    TRIPLET_TABLE[index] |= (j + '0') << 8;
                    TRIPLET_TABLE[index] |= k + '0';
                }
            }
        }
    }

    /**
     * Writes exactly three chars and keeps leading zeros, so 7 becomes "007". value must lie in
     * 0..999 or the table lookup throws.
     */
    public static int appendFullTriplet(final char[] buffer, final int value, int off) {
        final int triplet = TRIPLET_TABLE[value];
        buffer[off++] = (char) (triplet >> 16);
        buffer[off++] = (char) ((triplet >> 8) & 0x7F);
        buffer[off++] = (char) (triplet & 0x7F);
        return off;
    }

    /**
     * Writes one to three chars and drops leading zeros: 42 writes "42" and 0 writes "0". writeInt
     * and writeLong use it for the leading group of a number.
     */
    public static int appendTriplet(final char[] buffer, final int value, int off) {
        final int triplet = TRIPLET_TABLE[value];
        if (value > 9) {
            if (value > 99) {
                buffer[off++] = (char) (triplet >> 16);
            }
            buffer[off++] = (char) ((triplet >> 8) & 0x7F);
        }
        buffer[off++] = (char) (triplet & 0x7F);
        return off;
    }

    /**
     * value must be 0..999,999,999 and always yields nine padded chars. For 12,345,678: h=12345,
     * l=678, v1=12, then h=345, written as "012" "345" "678".
     */
    public static int appendNineDigits(final char[] buffer, final int value, int off) {
        int h = value / 1000;
        int l = value - h * 1000;
        final int v1 = h / 1000;
        h -= v1 * 1000;
        //9
        final int v9 = TRIPLET_TABLE[v1];
        buffer[off++] = (char) (v9 >> 16);
        buffer[off++] = (char) ((v9 >> 8) & 0x7F);
        buffer[off++] = (char) (v9 & 0x7F);
        //6
        final int v6 = TRIPLET_TABLE[h];
        buffer[off++] = (char) (v6 >> 16);
        buffer[off++] = (char) ((v6 >> 8) & 0x7F);
        buffer[off++] = (char) (v6 & 0x7F);
        //3
        final int v3 = TRIPLET_TABLE[l];
        buffer[off++] = (char) (v3 >> 16);
        buffer[off++] = (char) ((v3 >> 8) & 0x7F);
        buffer[off++] = (char) (v3 & 0x7F);
        return off;
    }

    /**
     * Method called to write textual representation of an {@code int} value.
     *
     * @param value   Integer value to write
     * @param buffer
     * @param offset
     *
     * @return Index of the first character not yet written by this call
     */
    public static int writeInt(final char[] buffer, int value, int offset) {
        if (value < 0) {
            if (value == Integer.MIN_VALUE) {
                final int len = MIN_INT_STRING.length();
                MIN_INT_STRING.getChars(0, len, buffer, offset);
                return len + offset;
            }
            buffer[offset++] = '-';
            value = -value;
        }

        if (value < 1_000_000) { //6 or less
            if (value < 1000) {
                if (value < 10) { //1
                    buffer[offset++] = (char) (value + '0');
                } else {
                    offset = appendTriplet(buffer, value, offset);
                }
                return offset;
            }
            // Four to six digits give a trimmed leading group plus a padded one. For example,
            // 45,007 gives h=45 and value=7, written "45" "007".
            final int h = value / 1000;
            value -= (h * 1000);
            offset = appendTriplet(buffer, h, offset);
            offset = appendFullTriplet(buffer, value, offset);
            return offset;
        }
        //9 or 10
        if (value >= 1_000_000_000) {//10
            // A ten-digit int starts with 1 or 2 because Integer.MAX_VALUE is 2,147,483,647.
            // Subtracting 1e9 once or twice picks that digit: 2,147,483,647 writes '2' and leaves
            // 147,483,647 for the nine padded digits.
            value -= 1_000_000_000;
            if (value >= 1_000_000_000) {
                buffer[offset++] = '2';
                value -= 1_000_000_000;
            } else {
                buffer[offset++] = '1';
            }
            return appendNineDigits(buffer, value, offset);
        }
        // Seven to nine digits split into the groups v, h and l, so 1,234,567 writes "1" "234"
        // "567".
        int h = value / 1000;
        final int l = value - (h * 1000);
        final int v = h / 1000;
        h -= v * 1000;
        offset = appendTriplet(buffer, v, offset);
        offset = appendFullTriplet(buffer, h, offset);
        offset = appendFullTriplet(buffer, l, offset);
        return offset;
    }

    /**
     * Method called to write textual representation of a {@code long} value.
     *
     *
     * @param value Long value to write
     * @param buffer
     * @param offset
     *
     * @return Index of the first character not yet written by this call
     */
    public static int writeLong(long value, char[] buffer, int offset) {
        if (value < 0) {
            // Every int value except Integer.MIN_VALUE is handed to writeInt. Integer.MIN_VALUE
            // continues here and is written as '-' followed by 2,147,483,648, split as "2" and
            // "147483648".
            if (value > Integer.MIN_VALUE) {
                return writeInt(buffer, (int) value, offset);
            }
            if (value == Long.MIN_VALUE) {
                final int len = MIN_LONG_STRING.length();
                MIN_LONG_STRING.getChars(0, len, buffer, offset);
                return len + offset;
            }
            buffer[offset++] = '-';
            value = -value;
        } else if (value <= Integer.MAX_VALUE) {
            return writeInt(buffer, (int) value, offset);
        }
        // l takes the lower nine decimal digits. h holds the rest and stays below 1e9 unless the
        // value has 19 digits.
        final long h = value / 1_000_000_000;
        long l = value - (h * 1_000_000_000);
        if (h < 1_000_000_000) {
            final int hi = (int) h;
            if (hi < 1_000_000) { //6 or less
                if (hi < 1000) {
                    offset = appendTriplet(buffer, hi, offset);
                } else {
                    final int h3 = hi / 1000;
                    final int l3 = hi - (h3 * 1000);
                    offset = appendTriplet(buffer, h3, offset);
                    offset = appendFullTriplet(buffer, l3, offset);
                }
            } else {
                //7 to 9
                int h3 = hi / 1000;
                final int v = h3 / 1000;
                final int l3 = hi - (h3 * 1000);
                h3 -= v * 1000;
                offset = appendTriplet(buffer, v, offset);
                offset = appendFullTriplet(buffer, h3, offset);
                offset = appendFullTriplet(buffer, l3, offset);
            }
        } else {
            //19
            final long v = h / 1_000_000_000;
            // h is at most 9,223,372,036 here, so v is one digit and the rest of h is padded to
            // nine. For 1,000,000,000,000,000,005 this gives "1", "000000000", then "000000005".
            offset = appendTriplet(buffer, (int) v, offset);
            offset = appendNineDigits(buffer, (int) (h - (v * 1_000_000_000)), offset);
        }
        // The lower nine digits are always padded because a higher digit has already been written.
        offset = appendNineDigits(buffer, (int) l, offset);
        return offset;
    }

}
