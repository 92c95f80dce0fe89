/*
 * XORs data with a repeating key; the result always has the input's length, and the input array is
 * left unchanged.
 */
package com.igexin.common.util.codec;

/**
 * The storage encoding: each byte XORed with the key's bytes in turn. The transform is its own
 * inverse, so the same routine encodes.
 */
public class ByteCodec {
    public static byte[] decode(byte[] data, String key) {
        byte[] keyBytes = key.getBytes();
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats: with a 4-byte key, data byte 5 uses key byte 1 (5 % 4).
            result[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return result;
    }
}
