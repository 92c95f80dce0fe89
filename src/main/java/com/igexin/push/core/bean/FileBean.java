/*
 * Holds only a file name, fixed at construction; ConfigJsonParser makes one for each entry of
 * "files".
 */
package com.igexin.push.core.bean;

/**
 * A file the SDK keeps under PushConstants.fileDirectory.
 */
public class FileBean {
    private final String fileName;

    public FileBean(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
