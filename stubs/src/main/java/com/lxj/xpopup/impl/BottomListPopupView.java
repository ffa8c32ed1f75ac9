// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) BottomListPopupView: a bottom popup listing rows
// (an icon and a text each, under an optional title; or, given the caller's layouts, rows of its item layout in the
// RecyclerView of its list layout, the item's first TextView showing the text and first ImageView the icon); a tap on a
// row reports it and, with autoDismiss, closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener selectListener;
    private final int bindLayoutId;
    private final int bindItemLayoutId;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // A bound layout never gets the title here, unlike XPopup, which sets it in that layout's
        // own title view.
        if (bindLayoutId != 0) {
            View layout = LayoutInflater.from(context).inflate(bindLayoutId, (FrameLayout) getPopupContentView(), false);
            ((FrameLayout) getPopupContentView()).addView(layout);
            // The list and the row's text and icon are the first RecyclerView, TextView and
            // ImageView found by type, unlike XPopup, which looks them up by its own view ids.
            RecyclerView rows = find(layout, RecyclerView.class);
            rows.setLayoutManager(new LinearLayoutManager(context));
            rows.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View item = bindItemLayoutId != 0 ? LayoutInflater.from(context).inflate(bindItemLayoutId, parent, false)
                            : row(context, "", 0, pad, false);
                    return new RecyclerView.ViewHolder(item) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    int iconId = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                    TextView text = find(holder.itemView, TextView.class);
                    ImageView icon = find(holder.itemView, ImageView.class);
                    text.setText(data[position]);
                    if (icon != null) {
                        icon.setImageResource(iconId);
                        icon.setVisibility(iconId != 0 ? VISIBLE : GONE);
                    } else if (iconId != 0) {
                        text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
                    }
                    // The checked row is only marked selected here, with no check mark drawn,
                    // unlike XPopup, which shows one on that row.
                    holder.itemView.setSelected(position == checkedPosition);
                    holder.itemView.setOnClickListener(v -> select(position));
                }

                @Override
                public int getItemCount() {
                    return data.length;
                }
            });
            return;
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) list.addView(row(context, title, 0, pad, true));
        for (int i = 0; i < data.length; i++) {
            int position = i;
            TextView row = row(context, data[i], iconIds != null && i < iconIds.length ? iconIds[i] : 0, pad, false);
            row.setSelected(i == checkedPosition);
            row.setOnClickListener(v -> select(position));
            list.addView(row);
        }
        ((FrameLayout) getPopupContentView()).addView(list);
    }

    private void select(int position) {
        if (selectListener != null) selectListener.onSelect(position, data[position]);
        if (popupInfo.autoDismiss) dismiss();
    }

    /** The view itself or its first descendant of the type, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView row(Context context, CharSequence text, int iconId, int pad, boolean isTitle) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTitle ? 16 : 15);
        if (isTitle) row.setTypeface(Typeface.DEFAULT_BOLD);
        row.setGravity(isTitle ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding(pad);
        if (iconId != 0) row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
