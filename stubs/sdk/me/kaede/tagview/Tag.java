// Stand-in for the kaede TagView library's Tag: one chip's id, text and colours.
package me.kaede.tagview;

import android.graphics.Color;

public class Tag {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#666666");
    private static final int DEFAULT_LAYOUT_COLOR = Color.parseColor("#eeeeee");

    public int id;
    public String text;
    final int tagTextColor;
    final int layoutColor;
    final int layoutBorderColor;

    public Tag(int id, String text) {
        this(id, text, DEFAULT_TEXT_COLOR);
    }

    public Tag(int id, String text, int tagTextColor) {
        this(id, text, tagTextColor, DEFAULT_LAYOUT_COLOR, DEFAULT_LAYOUT_COLOR);
    }

    public Tag(int id, String text, int tagTextColor, int layoutColor, int layoutBorderColor) {
        this.id = id;
        this.text = text;
        this.tagTextColor = tagTextColor;
        this.layoutColor = layoutColor;
        this.layoutBorderColor = layoutBorderColor;
    }
}
