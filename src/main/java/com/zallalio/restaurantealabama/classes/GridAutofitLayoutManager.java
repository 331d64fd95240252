/*
 * Recomputes the span count from the available width on every layout pass, before the grid places
 * its children.
 */
package com.zallalio.restaurantealabama.classes;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid whose column count is the width divided by the column width, at least one.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {
    private int columnWidth;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A width of 1000 with 20 padding on each side and a columnWidth of 300 gives 960 / 300 =
        // 3 columns; before the view is measured the width is 0, and the count from the last pass,
        // or 1, stays.
        if (width > 0) setSpanCount(Math.max(1, width / columnWidth));
        super.onLayoutChildren(recycler, state);
    }
}
