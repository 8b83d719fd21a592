/*
 * Serves a view pager one BorrowCertificateFragment per entry of the given certificate list,
 * creating each page on demand from its position and entry.
 */
package com.alvotro.app.adapter;

import android.support.v4.app.Fragment;

import com.alvotro.app.activity.main.money.BorrowCertificateFragment;
import com.alvotro.app.entity.BorrowCertificate;

import java.util.List;

/**
 * 借款人资料 
 */
public class BorrowCertificatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	private List<BorrowCertificate> certificates;
	
	public BorrowCertificatePagerAdapter(android.support.v4.app.FragmentManager fm,List<BorrowCertificate> certificates) {
		super(fm);
		this.certificates = certificates;
	}

	@Override
	public int getCount() {
		return certificates.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment; FragmentStatePagerAdapter destroys pages that leave
		// view and saves their state.
		return new BorrowCertificateFragment(position,certificates.get(position));
	}
	
	@Override  
	public int getItemPosition(Object object) {
	    return super.getItemPosition(object);
	}  

}
