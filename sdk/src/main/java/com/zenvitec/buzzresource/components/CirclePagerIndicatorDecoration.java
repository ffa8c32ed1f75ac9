package com.zenvitec.buzzresource.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePagerIndicatorDecoration  extends RecyclerView.ItemDecoration {

  public int activeColor;
  public int inactiveColor = 0x8C000000;

  public final static float density = Resources.getSystem().getDisplayMetrics().density;

  public final int bottomOffset = (int) (36 * density);

  public final float dotSize = 8 * density;
  public final float dotSpacing = 8 * density;

  public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

  public final Paint paint = new Paint();

  public CirclePagerIndicatorDecoration(@ColorInt int activeColor) {
    this.activeColor = activeColor;
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
  }

  public CirclePagerIndicatorDecoration(@ColorInt int activeColor, @ColorInt int inactiveColor) {
    this.inactiveColor = inactiveColor;
    this.activeColor = activeColor;
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    outRect.bottom = bottomOffset;
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    //we set the total number of items in the adapter for the horizontal scroller
    int itemCount = parent.getAdapter().getItemCount();

    // center the items and the item offset replicates the circle size and spacing
    final float totalLength = dotSize * itemCount;
    final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
    final float indicatorTotalWidth = totalLength + paddingBetweenItems;
    final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

    //we are centering the dot in the available space minus the height/2
    final float indicatorPosY = parent.getHeight() - (bottomOffset / 2.0f);

    // draw one inactive dot per item
    drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

    //find active page views to draw color between
    final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

    //find first active view
    int activePosition = layoutManager.findFirstVisibleItemPosition();
    if (activePosition == RecyclerView.NO_POSITION) {
      return;
    }

    final View firstActiveView = layoutManager.findViewByPosition(activePosition);
    int left = firstActiveView.getLeft();
    int width = firstActiveView.getWidth();

    firstActiveView.getRight();

    float progress = interpolator.getInterpolation(left * -1 / (float) width);

    drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition, progress);
  }

  /**
   * Draws the active dot. Progress is the interpolated share of the first visible item that has
   * scrolled out to the left; the dot moves that share of the way towards the next dot.
   */
  public final void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
    paint.setColor(activeColor);
    float itemSize = dotSize + dotSpacing;
    if (progress == 0) {
      c.drawCircle(indicatorStartX + itemSize * highlightPosition,
              indicatorPosY, dotSize / 2F, paint);
    } else {
      float highlightStart = indicatorStartX + itemSize * highlightPosition;
      float partialLength = dotSize * progress + dotSpacing * progress;
      c.drawCircle(highlightStart + partialLength, indicatorPosY, dotSize / 2F, paint);
    }
  }

  /**
   * Draw dots (circles) with the inactive color
   */
  public final void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
    paint.setColor(inactiveColor);

    final float itemWithSpacing = dotSize + dotSpacing;

    float start = indicatorStartX;

    for (int i = 0; i < itemCount; i++) {
      c.drawCircle(start, indicatorPosY, dotSize / 2F, paint);
      start += itemWithSpacing;
    }
  }
}
