/*
 * Forces a RelativeLayout into a square: onMeasure first settles a width from the parent's
 * constraints, then measures the layout and its children again with that width as an exact size on
 * both axes.
 */
package com.lorlezo.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquarelLayout extends RelativeLayout{

	public SquarelLayout(Context context) {
		super(context);
	}
	public SquarelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SquarelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 0;       
        // getDefaultSize returns the spec's size for EXACTLY and AT_MOST and the 0 passed in for
        // UNSPECIFIED, so a parent offering at most 300px yields 300, while an unconstrained width
        // yields 0 and a 0x0 square.
        setMeasuredDimension(
        	    getDefaultSize(desiredWidth, widthMeasureSpec),
        	    getDefaultSize(desiredWidth, heightMeasureSpec)
        	);       
        int maxWidth = getMeasuredWidth();  // Now you can set equal with and height values       
        int maxHeight = getMeasuredHeight();  

        //Square uses the measured width for both width and height
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,            
                MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,            
                MeasureSpec.EXACTLY);           
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);               
    } 
}
