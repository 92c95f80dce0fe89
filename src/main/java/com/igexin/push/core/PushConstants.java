/*
 * Static settings shared by the push code: the codec key, the version of the stored data, and the
 * folder that holds push.db and push.prefs.
 */
package com.igexin.push.core;

public class PushConstants {
    /** The key of the storage and protocol encoding (ByteCodec). */
    public static String codecKey = "com.igexin.push";
    /** The SDK version that the stored data belongs to; PushPrefs.saveVersion sets it. */
    public static String savedVersion;
    /** The folder where the SDK keeps its files; the SDK's caller sets it. */
    public static String fileDirectory;
}
