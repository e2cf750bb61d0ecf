package com.welralix.pingping.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.welralix.pingping.view.NoScrollListView;

/**
 * Full-height list embedded in another list's row; the same view as NoScrollListView.
 */
public class EmbeddedListView extends NoScrollListView {

    public EmbeddedListView(Context context) {
        super(context);
    }

    public EmbeddedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
