// Stand-in for the kaede TagView library's click callback.
package me.kaede.tagview;

public interface OnTagClickListener {

    /** position: the tag's index in the order the tags were added. */
    void onTagClick(Tag tag, int position);
}
