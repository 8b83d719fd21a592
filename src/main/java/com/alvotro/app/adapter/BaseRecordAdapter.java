/*
 * Shared base for this package's list adapters. It holds the hosting Activity and a replaceable
 * list of records, and answers the count, item and id queries, so subclasses only build rows in
 * getView. Callers swap data through setItems or setData, and both refresh the attached list view.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseRecordAdapter<T> extends BaseAdapter implements
		AbsListView.RecyclerListener {

    protected final ScrollDispatcher recycler = new ScrollDispatcher(this);
	protected Activity activity;
    protected List<T> items;

    public BaseRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The record screens' name for setItems. */
    public void setData(List<T> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before the first setItems call.
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return items==null?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id does not stay with a record when the data changes.
        return position;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }
}
