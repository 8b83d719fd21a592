// Stand-in for the chat SDK's UI kit list helpers (com.qiyukf.nim.uikit.common.ui.listview).
package com.qiyukf.nim.uikit.common.ui.listview;

import android.widget.ListView;

public final class ListViewUtil {

    private ListViewUtil() {
    }

    public static void scrollToBottom(final ListView listView) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getCount() - 1);
            }
        });
    }

    public static boolean isLastItemVisible(ListView listView) {
        return listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }
}
