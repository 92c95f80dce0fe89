/*
 * Process-wide static settings, each field named for the id of the config row that ConfigStore
 * reads it from and writes it to. ConfigStoreTest shows that a field which is set, written, nulled
 * and read back returns its value.
 */
package com.igexin.push.config;

import com.igexin.push.core.bean.FileConfig;

/**
 * The push SDK's settings that ConfigStore keeps in the "config" table, one field per row id.
 */
public class PushConfig {
    public static Integer intRow1;
    public static Integer intRow2;
    public static Long longRow3;
    public static Boolean flagRow4;
    public static Boolean flagRow5;
    public static Boolean flagRow6;
    public static Boolean flagRow7;
    public static Boolean flagRow8;
    public static Boolean flagRow9;
    public static Boolean flagRow10;
    public static Boolean flagRow11;
    public static Long longRow12;
    public static Boolean flagRow13;
    public static Boolean flagRow14;
    public static Integer intRow15;
    public static Integer intRow16;
    public static Boolean flagRow17;
    public static Boolean flagRow18;
    public static Boolean flagRow19;
    /**
     * Row 20, stored as a ByteCodec-encoded JSON blob that ConfigJsonParser turns into this
     * object.
     */
    public static FileConfig fileConfig;
    public static String textRow21;
    public static String textRow22;
    public static Boolean flagRow23;
}
