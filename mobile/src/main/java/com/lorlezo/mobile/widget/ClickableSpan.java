/*
 * Link span that, when its text is tapped, opens its URL through an ACTION_VIEW intent; an empty
 * URL or one failing StringUtil.isValidUrl is ignored without feedback.
 */
package com.lorlezo.mobile.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlezo.mobile.util.StringUtil;

public class ClickableSpan  extends android.text.style.ClickableSpan {
    public String clickableURL;
    public Context context;

    public ClickableSpan(Context ctx, String url) {
        super();
        context = ctx;
        clickableURL = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (StringUtil.isEmpty(clickableURL)) {
            return;
        }

        if (StringUtil.isValidUrl(clickableURL)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(String.valueOf(clickableURL)));
            context.startActivity(browserIntent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Only the default styling is applied, so the span keeps the platform's link color and
        // underline.
        super.updateDrawState(ds);

    }
}
