/*
 * b and c run the same ByteCodec XOR with PushConstants.codecKey, so each undoes the other and
 * either one encodes or decodes.
 */
package com.igexin.a.b;

import com.igexin.common.util.codec.ByteCodec;
import com.igexin.push.core.PushConstants;

/**
 * The protocol's encoding of request bodies and responses.
 */
public class a {
    public static byte[] b(byte[] data) {
        return ByteCodec.decode(data, PushConstants.codecKey);
    }

    public static byte[] c(byte[] data) {
        return ByteCodec.decode(data, PushConstants.codecKey);
    }
}
