/*
 * Tests Hl7V2MsgIDGenerator under settings taken from system properties. By default IDs are 20
 * uppercase base-36 characters, led by the current yyyyMMddHHmmss stamp, with the server ident
 * encoded in the rest. With useSpiritMsgIDGenerator set to false, IDs are decimal numbers that
 * count up by one.
 */
package com.lanbelor.susi.hl7.v2.util;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

class Hl7V2MsgIDGeneratorTest {

    @AfterEach
    void clearSettings() {
        // Cleared after each test so a setting never leaks into the other test.
        System.clearProperty("serverIdentNumber");
        System.clearProperty("useSpiritMsgIDGenerator");
    }

    @Test
    void timeStampedIdWithServerIdent() throws Exception {
        System.setProperty("serverIdentNumber", "42");
        // A fresh generator is built after the property is set, rather than taking the shared
        // instance().
        Hl7V2MsgIDGenerator generator = new Hl7V2MsgIDGenerator();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // many draws, so that a short one, which must not run into the ident, comes up
        for (int i = 0; i < 100; i++) {
            String before = format.format(new Date());
            String id = generator.createNewMsgID();
            String after = format.format(new Date());
            assertTrue(id.matches("[0-9A-Z]{20}"), id);
            String time = id.substring(0, 14);
            // Stamps taken before and after bracket the ID's stamp; fixed-width digits compare as
            // strings in time order.
            assertTrue(time.compareTo(before) >= 0 && time.compareTo(after) <= 0, id);
            // For ident 42, the tail's base-36 value must lie between 420,000,000 and 429,999,999,
            // leaving seven decimal digits below the ident.
            assertEquals(42, Long.parseLong(id.substring(14), 36) / 10_000_000, id);
        }
    }

    @Test
    void hapiCounter() throws Exception {
        System.setProperty("useSpiritMsgIDGenerator", "false");
        Hl7V2MsgIDGenerator generator = new Hl7V2MsgIDGenerator();
        long first = Long.parseLong(generator.createNewMsgID());
        // Two consecutive IDs must differ by exactly one.
        assertEquals(first + 1, Long.parseLong(generator.createNewMsgID()));
    }

}
