/*
 * Appends bytes one at a time into an array that grows as needed, and hands back a trimmed copy.
 */
package com.lanbelor.susi.hl7.v2.llp;

import java.util.Arrays;

/**
 * A growing array of bytes.
 */
public class ByteVector {

    private byte[] data;
    private int size;

    public ByteVector(int initialCapacity) {
        data = new byte[initialCapacity];
    }

    public void addElement(byte b) {
        // Growing to 2n+1 gives room even from capacity zero: 0, 1, 3, 7.
        if (size == data.length) data = Arrays.copyOf(data, data.length * 2 + 1);
        data[size++] = b;
    }

    /**
     * Exactly the bytes added, in order.
     */
    public byte[] getarray() {
        // A copy, so later additions never change an array already returned.
        return Arrays.copyOf(data, size);
    }

}
