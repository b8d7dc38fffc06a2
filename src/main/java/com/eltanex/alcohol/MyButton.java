/*
 * A plain Button subclass. Its only constructor is the two-argument form that layout inflation
 * calls, and it passes both arguments straight through.
 */
package com.eltanex.alcohol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button used by the popup layouts.
 */
public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
