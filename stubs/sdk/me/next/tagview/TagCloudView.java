// Stand-in for the kingideayou TagCloudView library: shows a list of strings as small text chips
// that flow into rows (the chips and their flow are those of the TagView stand-in).
package me.next.tagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class TagCloudView extends TagView {

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int BORDER_COLOR = Color.parseColor("#dddddd");

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllTag();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            addTag(new Tag(i, tags.get(i), TEXT_COLOR, Color.TRANSPARENT, BORDER_COLOR));
        }
    }
}
