// Stand-in for the chat SDK's UI kit list adapter (com.qiyukf.nim.uikit.common.adapter): each
// row is shown by the view holder class the delegate names for its position.
package com.qiyukf.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypedListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    protected final AdapterDelegate delegate;
    private final List<Class<? extends ViewHolder>> types = new ArrayList<Class<? extends ViewHolder>>();

    public TypedListAdapter(Context context, List<T> items, AdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends ViewHolder> type = delegate.getViewHolderClass(position);
        if (!types.contains(type)) {
            types.add(type);
        }
        return types.indexOf(type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends ViewHolder> type = delegate.getViewHolderClass(position);
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != type) {
            try {
                holder = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
            holder.context = context;
            holder.adapter = this;
            convertView = holder.createView();
            convertView.setTag(holder);
        }
        holder.refresh(getItem(position));
        return convertView;
    }
}
