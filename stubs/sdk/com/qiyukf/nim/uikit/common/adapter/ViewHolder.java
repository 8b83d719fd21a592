// Stand-in for the chat SDK's UI kit view holder (com.qiyukf.nim.uikit.common.adapter): made by
// TypedListAdapter, it makes one row's view and shows an item in it.
package com.qiyukf.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class ViewHolder {

    protected Context context;

    protected TypedListAdapter<?> adapter;

    protected abstract View createView();

    protected abstract void refresh(Object item);
}
