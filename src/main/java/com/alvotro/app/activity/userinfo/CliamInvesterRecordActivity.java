/*
 * Builds an investment-record screen that hands two fragments, one for pending transfers and one
 * for transfer records, to ScrollableActivity, each keyed by its label. The tab container is
 * hidden, and the first fragment is selected when the activity is created.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvotro.app.activity.ScrollableActivity;
import com.alvotro.app.activity.userinfo.fragment.PendingTransferFragment;
import com.alvotro.app.activity.userinfo.fragment.TransferInvestFragment;
import com.alvotro.app.widget.BaseFragment;

import java.util.LinkedHashMap;

public class CliamInvesterRecordActivity extends ScrollableActivity {

    private LinearLayout tabContainer;
    /**
     * Insertion order is tab order, so the first put becomes index 0 for selectTab.
     */
    LinkedHashMap<String, BaseFragment> fragments = new LinkedHashMap<String, BaseFragment>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CliamInvesterRecordActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        tabContainer = viewFinder.findView(R.id.tab_container);
        tabContainer.setVisibility(View.GONE);
        setTitle(R.string.investmentRecord);
        // Both fragments are made with an empty string argument, and the pending-transfer list is
        // inserted first, so it is the one shown at start.
        PendingTransferFragment tf = PendingTransferFragment.newInstance("");
        fragments.put(getString(R.string.transferInvest_apply), tf);
        TransferInvestFragment tfr = TransferInvestFragment.newInstance("");
        fragments.put(getString(R.string.transferInvest_record), tfr);
        setFragments(fragments);
        selectTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
