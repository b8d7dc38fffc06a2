/*
 * A plain TextView subclass. Its single constructor is the two-argument form that layout inflation
 * calls, and it passes both arguments through unchanged.
 */
package com.eltanex.alcohol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used by the popup layouts.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
