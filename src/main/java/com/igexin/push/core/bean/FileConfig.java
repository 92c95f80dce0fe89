/*
 * getFileMap hands out the live map, so ConfigJsonParser fills it by putting into it directly; a
 * repeated key replaces the earlier file.
 */
package com.igexin.push.core.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The file config stored in row 20: each key's file.
 */
public class FileConfig {
    private final Map<String, FileBean> fileMap = new HashMap<String, FileBean>();

    public Map<String, FileBean> getFileMap() {
        return fileMap;
    }
}
