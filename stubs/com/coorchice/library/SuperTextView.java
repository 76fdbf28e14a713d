// Stand-in for SuperTextView (com.github.chenBingX, JitPack-only, not served): the app uses it as
// a plain TextView; its background comes from the layout.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
