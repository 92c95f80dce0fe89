/*
 * One shared parser: parse builds a fresh FileConfig and adds one FileBean for each key of the
 * "files" object, under the same key.
 */
package com.igexin.push.core.action;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.igexin.push.core.bean.FileBean;
import com.igexin.push.core.bean.FileConfig;

/**
 * Parses the file config: an object whose "files" object maps each key to a file name.
 */
public class ConfigJsonParser {
    private static final ConfigJsonParser instance = new ConfigJsonParser();

    public static ConfigJsonParser getInstance() {
        return instance;
    }

    public FileConfig parse(JSONObject json) throws JSONException {
        FileConfig config = new FileConfig();
        // A missing or non-object "files" throws JSONException; an empty one gives an empty map.
        JSONObject files = json.getJSONObject("files");
        for (Iterator<String> keys = files.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.getFileMap().put(key, new FileBean(files.getString(key)));
        }
        return config;
    }
}
