package com.lorlezo.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** An input box: its outline shows focus and errors, an error's message is shown under it. */
public class MaterialConstraintLayout extends ConstraintLayout {
    public enum Style { NORMAL, FOCUS }

    private final MaterialStroke stroke;
    private final int basePaddingBottom;

    public MaterialConstraintLayout(Context context) {
        this(context, null);
    }

    public MaterialConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = new MaterialStroke(context, attrs);
        basePaddingBottom = getPaddingBottom();
        setWillNotDraw(false);
    }

    public String getError() {
        return stroke.getError();
    }

    /** A message shows as an error; null clears it. */
    public void setError(String error) {
        stroke.setError(error);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + stroke.getErrorHeight());
        invalidate();
    }

    /** Clears the error and outlines the box as focused (FOCUS, or focused) or normal. */
    public void setFlag(Style style, boolean focused) {
        stroke.setFocused(style == Style.FOCUS || focused);
        setError(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        stroke.draw(canvas, 0f, 0f, getWidth(), getHeight());
    }
}
