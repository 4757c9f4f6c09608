/*
 * Produces HL7 v2 message IDs through one shared instance. Depending on configuration, an ID comes
 * either from the server ident number plus seven random digits passed through the inherited
 * helpers, or from the library's MessageIDGenerator.
 */
package com.lanbelor.susi.hl7.v2.util;

import ca.uhn.hl7v2.util.MessageIDGenerator;

import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoHL7V2Server;
import com.lanbelor.generalpurpose.utils.cfg.SSysCfgImpl;
import com.lanbelor.generalpurpose.utils.id.Hl7IDGenerator;

import java.util.Random;

/**
 * converts the String representation of a number to a 20 char MessageID
 */
public class Hl7V2MsgIDGenerator extends Hl7IDGenerator {
    /**
     * Has to be declared before ident, because ident's default calls random.nextInt(999), which
     * gives 0 to 998 when serverIdentNumber is unset.
     */
    private Random random = new Random();
    private int ident = Integer.parseInt(SSysCfgImpl.instance().getProp("serverIdentNumber",""+random.nextInt(999)));
    private boolean useSpiritMsgIDGenerator = Boolean.parseBoolean(SSysCfgImpl.instance().getProp("useSpiritMsgIDGenerator", "true"));

    private static Hl7V2MsgIDGenerator instance = new Hl7V2MsgIDGenerator();
    public static Hl7V2MsgIDGenerator instance() { return instance; }

    /**
     * creates a new Message ID
     *
     * @return
     * @throws SException
     */
    public String createNewMsgID() throws SException {
        try {
            // Example: ident 42 and a random 1234 give "42" + "0001234", parsed as 420001234
            // before toHarryHEX with 36. Any failure is rethrown as an SException with
            // UnableToCreateMsgID.
            if (useSpiritMsgIDGenerator) return generateNewID(toHarryHEX(36, Long.parseLong("" + ident + String.format("%07d", random.nextInt(9999999)))), 6, 20, true, false);
            else return MessageIDGenerator.getInstance().getNewID();
        } catch (Exception e) {
            throw new SException(
                SExceptionInfoHL7V2Server.UnableToCreateMsgID,
                e.getMessage(),
                "Hl7V2MsgIDGenerator",
                e
            );
        }
    }

}
