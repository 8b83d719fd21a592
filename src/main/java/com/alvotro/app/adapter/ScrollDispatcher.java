package com.alvotro.app.adapter;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.Iterator;

// Forwards every scroll callback to all registered listeners.
public class ScrollDispatcher
  implements AbsListView.OnScrollListener
{
  /**
   * Kept for listeners or subclasses. The dispatch methods here never read it.
   */
  final BaseRecordAdapter adapter;
  protected final ArrayList<AbsListView.OnScrollListener> listeners;

  public ScrollDispatcher(BaseRecordAdapter paramBaseRecordAdapter)
  {
    this.adapter = paramBaseRecordAdapter;
    this.listeners = new ArrayList<AbsListView.OnScrollListener>();
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    Iterator<AbsListView.OnScrollListener> localIterator = this.listeners.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ((AbsListView.OnScrollListener)localIterator.next()).onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    Iterator<AbsListView.OnScrollListener> localIterator = this.listeners.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ((AbsListView.OnScrollListener)localIterator.next()).onScrollStateChanged(paramAbsListView, paramInt);
    }
  }
}
