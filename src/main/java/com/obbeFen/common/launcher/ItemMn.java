/*
 * Plain holder for a name, a content string and an icon, all set through the constructor and left
 * public.
 */
package com.obbeFen.common.launcher;

import android.graphics.drawable.Drawable;

public class ItemMn {
    public String name;
    public String content;
    public Drawable icon;

    public ItemMn(String name, String content, Drawable icon) {
        this.name = name;
        this.content = content;
        this.icon = icon;
    }
}
