/*
 * Turns a ViewPager page selection into a message for ProjectZzActivity's handler; the scroll
 * callbacks do nothing.
 */
package com.alvotro.app.activity.main.money;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.alvotro.app.entity.BorrowCertificate;

/**
 * viewPage Listener
 * 
 */
public class ProjectZzPageListener implements ViewPager.OnPageChangeListener {

	final ProjectZzActivity activity;

	public ProjectZzPageListener(ProjectZzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int postion) {
		// Message codes: 3 for the first page, 2 for the last page, 1 for
		// any other page. Each carries the certificate attrName and the position under "pos".
		if (postion == 0) {
			// Position 0 is tested first, so with a single page (count 1) page 0 gets code 3, not
			// 2.
			Message msg = new Message();
			msg.what = 3;
			// The list item at the position is cast to BorrowCertificate, so certificates must
			// hold one per selectable page.
			msg.obj = ((BorrowCertificate) activity.certificates.get(postion)).getAttrName();
			Bundle b = new Bundle();
			b.putInt("pos", postion);
			msg.setData(b);
			activity.handler.sendMessage(msg);
		} else {
			// With count 5, page 4 gets 2 and pages 1 to 3 get 1.
			if (activity.count - 1 == postion) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = ((BorrowCertificate) activity.certificates.get(postion)).getAttrName();
				Bundle b = new Bundle();
				b.putInt("pos", postion);
				msg.setData(b);
				activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = ((BorrowCertificate) activity.certificates.get(postion)).getAttrName();
				Bundle b = new Bundle();
				b.putInt("pos", postion);
				msg.setData(b);
				activity.handler.sendMessage(msg);
			}
		}
	}
}
