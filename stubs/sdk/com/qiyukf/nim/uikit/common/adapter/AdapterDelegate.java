// Stand-in for the chat SDK's UI kit list delegate (com.qiyukf.nim.uikit.common.adapter): which
// view holder shows the item at a position.
package com.qiyukf.nim.uikit.common.adapter;

public interface AdapterDelegate {

    int getViewTypeCount();

    Class<? extends ViewHolder> getViewHolderClass(int position);

    boolean isHeaderVisible();
}
