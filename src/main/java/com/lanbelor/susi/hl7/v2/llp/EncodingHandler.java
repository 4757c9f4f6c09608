/*
 * Converts between Java strings and byte arrays that mix several charsets, marking each change of
 * charset with a byte sequence from the private SHIFT enum. encode keeps the current charset until
 * a char cannot be encoded, then flushes the pending run and writes the switch sequence of the
 * next charset that can take it. decode scans for those sequences and changes decoder at each one.
 * Both look sequences up by handling scheme, so an unknown scheme makes encode throw at the first
 * switch and decode read everything with the first charset.
 */
package com.lanbelor.susi.hl7.v2.llp;

import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class EncodingHandler
 * This Class converts from a String to a byte-array
 * Supported Charsets : US-ASCII, x-JIS0208, JIS_X0201
 */

public class EncodingHandler {


    /**
     * Converts a Characterstring to a byte-Array, using the given encodings
     * @param string
     * @param charsets
     * @param handlingScheme
     * @return
     * @throws Exception
     */
    public static byte[] encode(String string, List<String> charsets, String handlingScheme) throws Exception {
        // Charset.forName throws for an unknown or unsupported name, and an empty list fails at
        // encoders.get(0). The first charset's run is written without a leading switch sequence.
        List<CharsetEncoder> encoders = new ArrayList<>();

        for (int i=0; i<charsets.size(); i++) encoders.add(Charset.forName(charsets.get(i)).newEncoder());

        ByteVector byteVector = new ByteVector(1024);
        CharsetEncoder lastEncoder = encoders.get(0);
        int lastEncodedCharIndex = 0;
        char currentChar;

        for (int i=0; i<string.length(); i++) {
            currentChar = string.charAt(i);
            // Example with US-ASCII then x-JIS0208: for "AB" followed by a kanji, the kanji is the
            // first char ASCII rejects, so "AB" is written as ASCII bytes, then the x-JIS0208
            // switch bytes, and the kanji stays pending until the next switch or the end.
            if (!lastEncoder.canEncode(currentChar)) {
                //this means, we have to encode the chars up to now with the previous encoder
                ByteBuffer byteBuffer = lastEncoder.charset().encode(string.substring(lastEncodedCharIndex, i));
                while(byteBuffer.hasRemaining()) {
                    byteVector.addElement(byteBuffer.get());
                }
                lastEncodedCharIndex = i;
                boolean found = false;
                // Encoders are tried in list order, and only the first that can encode the char is
                // used; if no SHIFT pairs its charset with the scheme, the method throws rather
                // than trying a later encoder.
                for (CharsetEncoder encoder : encoders) {
                    if (!encoder.canEncode(currentChar)) continue;
                    SHIFT shift = SHIFT.getSHIFT(encoder.charset().name(), handlingScheme);
                    if (shift == null) throw new Exception("Parser Unable to handle the following Character " + currentChar);
                    lastEncoder = encoder;
                    for (int k=0; k<shift.bytes.length; k++) byteVector.addElement(shift.bytes[k]);
                    found = true;
                    break;
                }
                if (!found) throw  new Exception("Parser Unable to handle the following Character " + currentChar);
            }
        }
        // Flushes the last pending run, which is the whole string when no switch happened; an
        // empty string adds nothing here.
        CharBuffer charBuffer = CharBuffer.wrap(string.substring(lastEncodedCharIndex, string.length()).toCharArray());
        ByteBuffer byteBuffer = lastEncoder.encode(charBuffer);
        while(byteBuffer.hasRemaining()) {
            byteVector.addElement(byteBuffer.get());
        }
        return byteVector.getarray();
    }

    /**
     * Converts a byte-Array to a Characterstring
     * @param bytes
     * @param charsets
     * @param escapeCharacter
     * @param handlingScheme
     * @return
     * @throws CharacterCodingException
     */
    public static String decode(byte[] bytes, List<String> charsets, byte escapeCharacter, String handlingScheme) throws CharacterCodingException {
        List<CharsetDecoder> decoders = new ArrayList<>();
        for (int i=0; i<charsets.size(); i++) decoders.add(Charset.forName(charsets.get(i)).newDecoder());
        StringBuffer buffer = new StringBuffer();
        int lastEncodedCharIndex = 0;
        // The first listed charset decodes everything before the first switch sequence; after a
        // switch, the decoder comes from the matched SHIFT's charset, not from the list.
        CharsetDecoder lastDecoder = decoders.get(0);
        for (int i=0; i<bytes.length;) {
            // Only a byte equal to the first byte of the ASCII switch, or to escapeCharacter, is
            // tried as the start of a switch; a candidate that matches no SHIFT for the scheme
            // stays part of the data.
            if (bytes[i] != SHIFT.ASCII_ISO_2022.bytes[0]
                    && bytes[i] != escapeCharacter) {i++;continue;}
            byte[] tmp = Arrays.copyOfRange(bytes, lastEncodedCharIndex, i);
            SHIFT shift = SHIFT.getSHIFT(bytes, i, handlingScheme);
            if (shift != null) {
                // CharsetDecoder.decode reports malformed bytes as CharacterCodingException.
                // Example: for 'A', then the x-JIS0208 switch, then two kanji bytes, 'A' is
                // decoded here, i jumps past the switch, and the two bytes wait for the final
                // decode.
                CharBuffer charBuffer = lastDecoder.decode(ByteBuffer.wrap(tmp));
                buffer.append(charBuffer);
                lastDecoder = shift.charset.newDecoder();
                i = i + shift.bytes.length;
                lastEncodedCharIndex = i;
            }
            else {
                i++;
            }
        }
        byte[] tmp =  Arrays.copyOfRange(bytes, lastEncodedCharIndex, bytes.length);
        CharBuffer charBuffer = lastDecoder.decode(ByteBuffer.wrap(tmp));
        buffer.append(charBuffer);
        return buffer.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        // HexBinaryAdapter reads two hex digits per byte, so "1B28" gives {0x1b, 0x28}.
        return new HexBinaryAdapter().unmarshal(hexString);
    }

    /**
     * Each constant ties a handling scheme and a switch byte sequence to a charset. All three
     * carry the scheme "ISO 2022-1994", so both lookups return null for any other scheme.
     */
    private enum SHIFT {

        ASCII_ISO_2022("ISO 2022-1994", new byte[]{0x1b, 0x28, 0x42}, "US-ASCII"),

        JIS0208_ISO_2022("ISO 2022-1994", new byte[]{0x1b, 0x24, 0x42}, "x-JIS0208"),

        JIS0201_ISO_2022("ISO 2022-1994", new byte[]{0x1b, 0x29, 0x49}, "JIS_X0201");

        private String handlingScheme;
        private byte[] bytes;
        private Charset charset;

        private SHIFT(String handlingScheme, byte[] bytes, String charset) {
            this.handlingScheme = handlingScheme;
            this.bytes = bytes;
            // Charset.forName runs when the enum is first initialised, so an unsupported charset
            // makes SHIFT itself fail to load.
            this.charset = Charset.forName(charset);
        }

        /**
         * Returns the first constant, in declaration order, whose whole byte sequence appears at
         * offset and whose scheme equals the given one, or null.
         */
        public static SHIFT getSHIFT(byte[] bytes, int offset, String handlingScheme) {
            SHIFT ret = null;
            byte[] bytesToCompare;
            for (SHIFT shift : SHIFT.values()) {
                // a sequence running past the end of the input cannot match
                if (offset + shift.bytes.length > bytes.length) continue;
                bytesToCompare = new byte[shift.bytes.length];
                System.arraycopy(bytes, offset, bytesToCompare, 0, shift.bytes.length);
                if (Arrays.equals(shift.bytes, bytesToCompare) && shift.handlingScheme.equals(handlingScheme)) {
                    ret = shift;
                    break;
                }
            }
            return ret;
        }

        /**
         * Compares with Charset.name(), the canonical name, which is what encode passes through
         * encoder.charset().name(); returns null if nothing matches.
         */
        public static SHIFT getSHIFT(String charset, String handlingScheme) {
            SHIFT ret = null;
            for (SHIFT shift : SHIFT.values()) {
                if (shift.charset.name().equals(charset) && shift.handlingScheme.equals(handlingScheme)) {
                    ret = shift;
                    break;
                }
            }
            return ret;
        }


    }
}
