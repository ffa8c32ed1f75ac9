/*
 * Backs a grid of attached bitmaps whose last cell can act as a plus button for adding more. The
 * plus is a bitmap appended to imageList itself, so while isFull is false the last entry is that
 * placeholder. getView draws the placeholder cell with the plus icon and an image click listener
 * instead of a bitmap. setImageList2 adds or removes the placeholder according to the list size,
 * whereas addImage, removeImage and setImageList only store the list. One MyClickListener receives
 * both image and close taps, dispatches them by view id, and reads the position from each view's
 * tag.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlezo.mobile.R;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {
    public int resourceId;
    public Context context;
    public List<Bitmap> imageList;
    public MyClickListener clickListener;

    /**
     * When true, no placeholder is expected in the list and every cell is drawn as an image.
     */
    public boolean isFull = false;

    public ImageGridViewAdapter(Context context, int resourceId, List<Bitmap> imageList, MyClickListener clickListener) {
        this.resourceId = resourceId;
        this.context = context;
        this.imageList = imageList;
        this.clickListener = clickListener;
    }

    private void addPlus() {
        Bitmap ic_attach_plus = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_attach_plus);
        this.imageList.add(ic_attach_plus);
    }

    /**
     * True only above five entries, i.e. five images plus the placeholder.
     */
    private boolean isMeetingMaxImage() {
        if (imageList == null) {
            return false;
        }
        return (imageList.size() > 5);
    }

    private boolean isMeetingMaxSize() {
        if (imageList == null) {
            return false;
        }
        return (imageList.size() >= 5);
    }

    /**
     * Assumes the list is non-empty and that its last entry is the placeholder.
     */
    private void removePlus() {
        imageList.remove(imageList.size() - 1);
    }

    /**
     * A null index appends, which puts the image after a placeholder if one is present; otherwise
     * the image is inserted and later entries shift.
     */
    public void addImage(Integer index, Bitmap image) {
        if (index == null) {
            imageList.add(image);
        } else {
            imageList.add(index, image);
        }
        setImageList(imageList);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no listener or
        // visibility state from another position carries over.
        View view = View.inflate(context, resourceId, null);
        ViewHolder holder = new ViewHolder();
        holder.imageView = view.findViewById(R.id.image);
        holder.closeView = view.findViewById(R.id.iv_close);
        holder.plusView = view.findViewById(R.id.iv_plus);
        view.setTag(holder);

        // The position rides in the tags so MyClickListener can read it back with (int)
        // v.getTag().
        holder.imageView.setTag(position);
        holder.closeView.setTag(position);

        holder.closeView.setOnClickListener(clickListener);

        // While not full, the last cell is treated as the plus button: it gets the click listener,
        // its close button is hidden, and no bitmap is set.
        if (!isFull && position == (imageList.size() - 1)) {
            holder.imageView.setOnClickListener(clickListener);
            holder.closeView.setVisibility(View.GONE);
        } else {
            holder.plusView.setVisibility(View.GONE);
            holder.imageView.setImageBitmap(imageList.get(position));
            view.setBackground(context.getResources().getDrawable(R.color.white));
        }

        return view;
    }

    public boolean isFull() {
        return isFull;
    }

    public void removeImage(int index) {
        imageList.remove(index);
        setImageList(imageList);
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setImageList(List<Bitmap> imageList) {
        this.imageList = imageList;
    }

    /**
     * Traced by size: an empty list gets the placeholder (size 1). Six entries trip both checks,
     * set isFull and drop the last entry, leaving 5. Exactly five clears isFull and appends a
     * placeholder, making 6. Sizes 1 to 4 and a null list change nothing.
     */
    public void setImageList2(List<Bitmap> imageList) {
        this.imageList = imageList;
        if (imageList != null && imageList.size() == 0) {
            addPlus();
        } else if (isMeetingMaxSize() && isMeetingMaxImage()) {
            isFull = true;
            removePlus();
        } else if (isMeetingMaxSize()) {
            isFull = false;
            addPlus();
        }
    }

    public class ViewHolder {
        public ImageView imageView;
        public ImageView closeView;
        public ImageView plusView;
    }

    /**
     * Dispatches on the tapped view's id, and views with any other id are ignored. The tag must
     * hold an Integer, or the cast fails.
     */
    public static abstract class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image) {
                imageOnClick((int) v.getTag(), v);
            } else if (v.getId() == R.id.iv_close) {
                closeOnClick((int) v.getTag(), v);
            }
        }

        public abstract void imageOnClick(int position, View view);

        public abstract void closeOnClick(int position, View view);
    }
}
