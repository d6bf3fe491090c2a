/*
 * Serializable holder for one setting, with non-null defaults for every field. The five-argument
 * constructor fills name, string, aBoolean, aLong and type from key, value, def, timestamp and
 * type, while array keeps its empty list.
 */
package com.obbeFen.common.settings;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SettingItem implements Serializable {
    public String name = "";
    public boolean aBoolean = false;
    public String string = "";
    public long aLong = 0L;
    public String type = "s";
    public ArrayList<String> array =  new ArrayList<>();

    public SettingItem() {
    }

    public SettingItem(String key, String value, boolean def, long timestamp, String type) {
        this.name = key;
        this.string = value;
        this.aBoolean = def;
        this.aLong = timestamp;
        this.type = type;
    }
}
