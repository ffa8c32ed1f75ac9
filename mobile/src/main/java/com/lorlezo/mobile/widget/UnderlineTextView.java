/*
 * Each constructor ORs the underline flag into the paint flags the view already has, so flags set
 * by the superclass constructor stay in place and the text is drawn underlined from creation.
 */
package com.lorlezo.mobile.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always draws its text underlined.
 */
public class UnderlineTextView extends TextView{

	public UnderlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	
	public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	public UnderlineTextView(Context context) {
		super(context);
	    setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
