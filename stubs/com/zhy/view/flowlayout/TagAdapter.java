// Stand-in for the FlowLayout library's TagAdapter (not served here): gives TagFlowLayout its tags.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    View getView(TagFlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
