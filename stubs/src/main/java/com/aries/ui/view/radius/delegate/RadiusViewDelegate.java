// Stand-in for UIWidget's (com.github.AriesHoo.UIWidget:widget-core, not served) RadiusViewDelegate: paints its view's
// background as a rounded shape with a fill and a stroke colour; a disabled view shows its colours at half strength.
// A drawable that the layout gave stays until the code sets a colour.
package com.aries.ui.view.radius.delegate;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusViewDelegate {
    private final View view;
    private final float density;
    private int backgroundColor;
    private int strokeColor;
    private boolean keepsLayoutBackground;

    public RadiusViewDelegate(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        // a plain colour the layout gave as android:background becomes the fill
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) backgroundColor = ((ColorDrawable) background).getColor();
        keepsLayoutBackground = background != null && !(background instanceof ColorDrawable);
        if (!keepsLayoutBackground) update();
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        backgroundColor = color;
        keepsLayoutBackground = false;
        update();
        return this;
    }

    public RadiusViewDelegate setStrokeColor(int color) {
        strokeColor = color;
        keepsLayoutBackground = false;
        update();
        return this;
    }

    /** Paints the background anew for the view's current colours and enabled state. */
    public void update() {
        if (keepsLayoutBackground) return;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8 * density);
        shape.setColor(forState(backgroundColor));
        if (strokeColor != 0) shape.setStroke(Math.max(1, Math.round(density)), forState(strokeColor));
        view.setBackground(shape);
    }

    /** Paints the background anew (as update()). */
    public void invalidate() {
        update();
    }

    private int forState(int color) {
        return view.isEnabled() ? color : (color & 0x00FFFFFF) | ((color >>> 25) << 24);
    }
}
