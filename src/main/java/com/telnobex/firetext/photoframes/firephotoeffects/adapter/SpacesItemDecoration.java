/*
 * Adds space pixels on all four sides of every item, so neighbours sit 2*space apart: for example,
 * 8 leaves 16 between items and 8 beside the list's edges.
 */
package com.telnobex.firetext.photoframes.firephotoeffects.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same space on each side.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
