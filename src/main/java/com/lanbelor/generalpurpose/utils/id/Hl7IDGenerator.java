/*
 * Formats numbers in a radix with uppercase digits and fits IDs to an exact width, optionally
 * behind the current local time; no state is kept between calls.
 */
package com.lanbelor.generalpurpose.utils.id;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds fixed-length IDs, optionally behind a time stamp.
 */
public class Hl7IDGenerator {

    /**
     * The value in the given radix, digits 0-9 then A-Z.
     */
    public String toHarryHEX(int radix, long value) {
        // Long.toString falls back to radix 10 outside 2 to 36, and negative values keep a leading
        // '-'.
        return Long.toString(value, radix).toUpperCase();
    }

    /**
     * The id padded with '0' to minLength, behind yyyyMMddHHmmss when withTimeStamp; the whole is
     * padded with '0' or cut from the left to exactly length characters.
     */
    public String generateNewID(String id, int minLength, int length, boolean withTimeStamp, boolean lowerCase) {
        String ret = "0".repeat(Math.max(0, minLength - id.length())) + id;
        if (withTimeStamp) ret = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ret;
        // Cutting keeps the rightmost characters. For example, id "7" with minLength 3 and a time
        // stamp gives 17 characters: length 16 drops the stamp's first digit, while length 20 adds
        // three '0's in front.
        ret = ret.length() > length ? ret.substring(ret.length() - length) : "0".repeat(length - ret.length()) + ret;
        return lowerCase ? ret.toLowerCase() : ret.toUpperCase();
    }

}
