/*
 * Lets one AbsListView scroll-listener slot serve many listeners. Code adds listeners to the
 * protected listeners list, and each callback is passed on to them in list order with the same
 * arguments.
 */
package com.alvotro.app.adapter;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.Iterator;

// Forwards every scroll callback to all registered listeners.
public class ScrollDispatcher
  implements AbsListView.OnScrollListener
{
  final BaseRecordAdapter adapter;
  protected final ArrayList<AbsListView.OnScrollListener> listeners;

  public ScrollDispatcher(BaseRecordAdapter adapter)
  {
    this.adapter = adapter;
    this.listeners = new ArrayList<AbsListView.OnScrollListener>();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // ArrayList iterators check for structural changes, so adding or removing a listener from
    // inside a callback can make the next step throw ConcurrentModificationException.
    Iterator<AbsListView.OnScrollListener> iterator = this.listeners.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      iterator.next().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Iterator<AbsListView.OnScrollListener> iterator = this.listeners.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      iterator.next().onScrollStateChanged(view, scrollState);
    }
  }
}
