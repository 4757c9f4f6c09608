/*
 * Encodes the first argument under the ISO 2022-1994 scheme, using the remaining arguments as
 * charsets, and prints the bytes as uppercase hex. It then decodes that hex back with 0x1B as the
 * escape byte, prints the text, and prints a new message ID.
 */
import com.lanbelor.susi.hl7.v2.llp.EncodingHandler;
import com.lanbelor.susi.hl7.v2.util.Hl7V2MsgIDGenerator;

import java.util.Arrays;
import java.util.List;

/**
 * Usage: Example TEXT CHARSET...; encodes TEXT, decodes it back and prints a new message ID.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        List<String> charsets = Arrays.asList(args).subList(1, args.length);
        StringBuilder hex = new StringBuilder();
        for (byte b : EncodingHandler.encode(args[0], charsets, "ISO 2022-1994")) hex.append(String.format("%02X", b));
        System.out.println(hex);
        System.out.println(EncodingHandler.decode(EncodingHandler.hexToBytes(hex.toString()), charsets, (byte) 0x1b, "ISO 2022-1994"));
        System.out.println(Hl7V2MsgIDGenerator.instance().createNewMsgID());
    }

}
