/*
 * Plain RecyclerView subclass that adds nothing beyond the two-argument constructor used when
 * inflating layouts.
 */
package com.melrolix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The goods lists' RecyclerView.
 */
public class BetterRecyclerView extends RecyclerView {
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
