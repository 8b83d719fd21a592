/*
 * When the list is pulled down, reloads page 1 of the transfer investment list with the fragment's
 * customerId and the class-wide transferId, flagged as a refresh.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class TransferRefreshListener implements ZrcListView.OnStartListener {
    final TransferInvestFragment2 fragment;
    TransferRefreshListener(TransferInvestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.fetchInvestList(fragment.customerId, 1, TransferInvestFragment2.transferId, true);
    }
}
