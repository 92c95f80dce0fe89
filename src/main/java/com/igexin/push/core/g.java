package com.igexin.push.core;

/**
 * The SDK's state.
 */
public class g {
    /** The app id. */
    public static String c;
    /** The client id. */
    public static String u;
}
