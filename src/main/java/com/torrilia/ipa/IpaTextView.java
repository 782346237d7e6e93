/*
 * TextView subclass adding no behaviour, with only the constructor that layout inflation calls.
 */
package com.torrilia.ipa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IpaTextView extends TextView {
    public IpaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
