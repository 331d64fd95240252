/*
 * Applies the same inset on all four sides of every item, so neighbours end up 2 × space apart
 * while the outer edges get space once; a space of 8 gives 16 between items and 8 at the border.
 */
package com.zallalio.restaurantealabama.classes;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around each item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
