/*
 * Supplies a grid of category buttons, one per string in categoryList, and highlights the chosen
 * one. setSelectPosition records the choice twice: as selectPosition and as a 0/1 flag in
 * selectArr, which is sized once in the constructor. getView reuses recycled rows through a
 * ViewHolder stored in the view tag and sets the button text. It then styles the button itself
 * from selectPosition when no onClickBackgroundChange listener is set. Otherwise it hands the
 * button to the listener's selected or unselected callback, chosen by the selectArr flag.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.lorlezo.mobile.R;

import java.util.List;

public class CategoryGridViewAdapter extends BaseAdapter
{

    public List<String> categoryList;
    public Context context;
    public int resourceId;
    /**
     * -1 matches no index, so every button starts unselected.
     */
    public int selectPosition = -1;
    public int[] selectArr;
    public onClickBackgroundChange onClickBackgroundChange;

    public CategoryGridViewAdapter(Context context, int resourceId, List<String> categoryList)
    {
        this.categoryList = categoryList;
        this.context = context;
        this.resourceId = resourceId;
        // The array length is fixed to the list size here, so the list must not grow afterwards or
        // getView's selectArr[position] lookup runs past the end.
        this.selectArr = new int[categoryList.size()];
    }

    /**
     * Only used when no listener is set, and it compares against selectPosition rather than
     * selectArr.
     */
    private void setItemBackground(int position, Button button)
    {
        if (this.selectPosition == position)
        {
            button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_category_selected));
            button.setTextColor(this.context.getResources().getColor(R.color.white));
            return;
        }
        else
        {
            button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_category));
            button.setTextColor(this.context.getResources().getColor(R.color.colorSecondaryBlue));
        }
    }

    public int getCount()
    {
        return this.categoryList.size();
    }

    public Object getItem(int position)
    {
        return this.categoryList.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public int getSelectPosition()
    {
        return this.selectPosition;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        CategoryGridViewAdapter.ViewHolder viewHolder;
        // Inflate and cache the button lookup only for a fresh row; a recycled row already carries
        // its ViewHolder in the tag.
        if(null == convertView)
        {
            view = View.inflate(this.context, this.resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.item = (Button)view.findViewById(R.id.btn_category);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        String category = this.categoryList.get(position);
        boolean isSelected=false;
        // Any nonzero flag counts as selected; setSelectPosition only ever writes 0 or 1.
        if (this.selectArr[position] != 0) {
            isSelected = true;
        }
        viewHolder.item.setText(category);
        // A registered listener takes over styling completely, including resetting unselected
        // buttons that a recycled view may still show as selected.
        if (this.onClickBackgroundChange == null)
        {
            setItemBackground(position, viewHolder.item);
        }
        else if (isSelected)
        {
            this.onClickBackgroundChange.onClickedBackground(viewHolder.item);
        }
        else
        {
            this.onClickBackgroundChange.onUnClickBackground(viewHolder.item);
        }

        return view;
    }

    public void setOnClickBackgroundChange(onClickBackgroundChange listener)
    {
        this.onClickBackgroundChange = listener;
    }

    /**
     * Example: with 4 items, setSelectPosition(2) leaves selectArr as {0,0,1,0}; passing -1 or an
     * index past the end clears every flag but still stores the value in selectPosition.
     */
    public void setSelectPosition(int selectPosition)
    {
        int i = 0;
        while (i < this.selectArr.length)
        {
            if (selectPosition == i)
            {
                this.selectArr[i] = 1;
            }
            else
            {
                this.selectArr[i] = 0;
            }

            i++;
        }

        this.selectPosition = selectPosition;
    }

    public class ViewHolder
    {
        public Button item;

        public ViewHolder()
        {
        }
    }

    public interface onClickBackgroundChange
    {
        void onClickedBackground(Button button);

        void onUnClickBackground(Button button);
    }
}
