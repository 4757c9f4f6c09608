/*
 * Checks EncodingHandler's ISO 2022-1994 coding. encode must switch between the listed charsets
 * with escape shifts, and decode must follow those shifts back. hexToBytes must turn hex pairs
 * into bytes, and encode must fail when no charset, or no shift in the scheme, fits a character.
 */
package com.lanbelor.susi.hl7.v2.llp;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EncodingHandlerTest {

    private static final List<String> CHARSETS = List.of("US-ASCII", "x-JIS0208");
    private static final String SCHEME = "ISO 2022-1994";
    /**
     * Expected encoding of "ABC日本DEF", used both as encode's expected output and as decode's
     * input, so both tests pin one round trip.
     */
    private static final String HEX = "4142431B2442467C4B5C1B2842444546";

    @Test
    void encodeShiftsBetweenCharsets() throws Exception {
        assertArrayEquals(EncodingHandler.hexToBytes(HEX), EncodingHandler.encode("ABC日本DEF", CHARSETS, SCHEME));
    }

    @Test
    void decodeFollowsShifts() throws Exception {
        // 0x1b is passed as the byte that starts a shift.
        assertEquals("ABC日本DEF", EncodingHandler.decode(EncodingHandler.hexToBytes(HEX), CHARSETS, (byte) 0x1b, SCHEME));
        // a multi-byte start charset, before a shift and at the end
        assertEquals("日A", EncodingHandler.decode(EncodingHandler.hexToBytes("E697A51B284241"), List.of("UTF-8"), (byte) 0x1b, SCHEME));
        // With no shift at all, the whole input is read in the first listed charset.
        assertEquals("日", EncodingHandler.decode(EncodingHandler.hexToBytes("E697A5"), List.of("UTF-8"), (byte) 0x1b, SCHEME));
    }

    @Test
    void hexToBytes() {
        assertArrayEquals(new byte[]{0x1b, 0x24, 0x42}, EncodingHandler.hexToBytes("1B2442"));
    }

    @Test
    void encodeRejectsWhatNoShiftTakes() {
        // no listed charset takes the character
        assertThrows(Exception.class, () -> EncodingHandler.encode("A€", CHARSETS, SCHEME));
        // a charset takes it, but the scheme has no shift for it
        assertThrows(Exception.class, () -> EncodingHandler.encode("A日", CHARSETS, "other"));
    }

}
