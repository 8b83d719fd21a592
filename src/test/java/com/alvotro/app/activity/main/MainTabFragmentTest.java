/*
 * Drives the product list tab and its credit transfer tab, both ZrcListView lists whose header
 * rows shift adapter positions. Two helpers turn a data position into an adapter position by
 * adding the header count: one reads a row's title and the other clicks the row. The tests check
 * paging: the product list stops at the full product, while the transfer list loads a second page
 * when scrolled near its end.
 */
package com.alvotro.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.main.money.NewClaimsDetalsActivity;
import com.alvotro.app.activity.main.money.NewMoneyDetailActivity;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest extends TestSupport {

    /** The title of the row at that position of the caller's adapter (after the list's header). */
    private static String title(ZrcListView list, int position) {
        // Example: with one header, data position 2 is adapter position 3.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void tap(ZrcListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        ListAdapter adapter = list.getAdapter();
        // The click passes the adapter's item id for the same position, as a real tap would.
        list.performItemClick(adapter.getView(at, null, list), at, adapter.getItemId(at));
    }

    @Test
    public void productsLoadOpenOnesFirstAndStopAtTheFullOne() throws Exception {
        MainTabFragment tab = host(new MainTabFragment());
        View root = tab.getView();
        ZrcListView list = (ZrcListView) root.findViewById(R.id.loadMoreListView);
        // The 5 adapter rows are 3 products plus the header and footer rows, as the check below
        // works out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // Scrolled to the end, the list asks for more only while the last row is still open.
        list.setSelection(3);
        // Once scrolled, the load-more layout shows, yet the data count stays 3, because the last
        // row is the full product and no further page comes.
        waitFor(() -> root.findViewById(R.id.loadMoreLayout).getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("新手专享201期", title(list, 0));
        assertEquals("稳盈202期", title(list, 2));

        tap(list, 2);
        assertTrue(waitForStart(tab.getActivity(), NewMoneyDetailActivity.class).getExtras().toString().contains("202"));
    }

    @Test
    public void creditTransfersLoadPageByPage() throws Exception {
        MainTabFragment tab = host(new MainTabFragment());
        View root = tab.getView();
        root.findViewById(R.id.borrow_tab).performClick();
        // The transfer list is looked up only after the tab switch has added it.
        waitFor(() -> root.findViewById(R.id.listView) != null);
        ZrcListView list = (ZrcListView) root.findViewById(R.id.listView);
        // More than 10 rows means the first page is in; selecting the second-to-last row scrolls
        // near the end and asks for the next page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 10);
        list.setSelection(list.getAdapter().getCount() - 2);
        // 12 data rows are the first page plus the second.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12);
        assertEquals("债权转让312期", title(list, 11));

        tap(list, 11);
        // The transfer detail receives the product id as the plain to_productId string.
        assertEquals("312", waitForStart(tab.getActivity(), NewClaimsDetalsActivity.class).getStringExtra("to_productId"));
    }
}
