/*
 * Tests the row adapters directly. Rows are parsed by fastjson from literal JSON, the shape the
 * record screens pass to setData, and views come from getView under a plain ListView parent. JUnit
 * builds a new instance per test, so activity and parent are fresh for each one. The invite test
 * logs in first and reads BackendServer's log to find the reminder SMS sent from the row's dialog.
 */
package com.alvotro.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.entity.InviteRecord;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.entity.MyReward;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.entity.RechargeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The row adapters as the record screens call them: setData with the server's rows, then getView. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends TestSupport {

    private final Activity activity = open(Activity.class);
    private final ListView parent = new ListView(activity);

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFriendNotYetVerifiedGetsTheReminderSmsFromTheRowsDialog() throws Exception {
        // The reminder request goes out as the logged-in user.
        login("13800000001", "test1234");
        InviteRecordAdapter adapter = new InviteRecordAdapter(activity);
        adapter.setData(JSON.parseArray("[{id:'1002',mobilePhone:'138****0002',isSentAuthMSM:'0'},"
                + "{id:'1003',mobilePhone:'138****0003',isSentAuthMSM:'3'}]", InviteRecord.class));
        View verified = adapter.getView(1, null, parent);
        assertEquals("已认证", text(verified, R.id.is_fail));
        verified.findViewById(R.id.state_layout).performClick();
        // The verified row's tap opens no dialog, so authDialog is still null.
        assertEquals(null, adapter.authDialog);

        View friend = adapter.getView(0, null, parent);
        assertEquals("提醒认证", text(friend, R.id.is_fail));
        friend.findViewById(R.id.state_layout).performClick();
        adapter.authDialog.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !adapter.authDialog.isShowing());
        assertEquals("认证提醒短信已发送", ShadowToast.getTextOfLatestToast());
        // The row held only a masked number, yet the log shows the SMS going to the full one.
        assertTrue(BackendServer.log().contains("SMS to 13800000002: please complete your identity verification"));
    }

    @Test
    public void tappingAMailsIconMarksThatMailRead() {
        MailAdapter adapter = new MailAdapter(activity);
        java.util.List<NewQuerySysMails> mails = JSON.parseArray("[{title:'a',status:'1'},{title:'b',status:'1'}]", NewQuerySysMails.class);
        adapter.setData(mails);
        View first = adapter.getView(0, null, parent);
        // The second row is inflated too, so the status check proves each icon's listener changes
        // only its own mail.
        adapter.getView(1, null, parent);
        first.findViewById(R.id.iv_first).performClick();
        // The status changes on the objects in the list given to setData, so the adapter holds
        // those same objects.
        assertEquals("3", mails.get(0).getStatus());
        assertEquals("1", mails.get(1).getStatus());
    }

    @Test
    public void bankCardShowsItsLastFourDigitsAndItsBanksIcon() {
        BankCardAdapter adapter = new BankCardAdapter(activity);
        adapter.setData(JSON.parseArray("[{cardNo:'6222021234567890',bankCode:'CCB'}]", MyBank.class));
        View row = adapter.getView(0, null, parent);
        // Only the last four digits stay, after three masked groups.
        assertEquals("**** **** ****7890", text(row, R.id.cardNo));
        // The icon resource follows bankCode: CCB gives bank_icon_ccb.
        assertEquals(R.drawable.bank_icon_ccb, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDaysRechargesShowOnlyThatDaysRecordsColouredByResult() {
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(activity);
        // One day group with three records; the third has a different date.
        adapter.setData(JSON.parseArray("[{time:'2024-05-01',data:[{time:'2024-05-01',result:'1',bankName:'建设银行',rechargeMoney:'100',rechargeTime:'09:00'},"
                + "{time:'2024-05-01',result:'0',rechargeMoney:'50',rechargeTime:'10:00'},{time:'2024-04-30',result:'1',rechargeMoney:'70'}]}]",
                RechargeList.ReturnDataBean.class));
        View day = adapter.getView(0, null, parent);
        assertEquals("2024-05-01", text(day, R.id.title));
        LinearLayout rows = (LinearLayout) day.findViewById(R.id.container);
        // Two rows, because the record whose date differs from the group's is left out.
        assertEquals(2, rows.getChildCount());
        assertEquals("建设银行充值成功", text(rows.getChildAt(0), R.id.recordTitle));
        TextView paid = (TextView) rows.getChildAt(0).findViewById(R.id.investAmount);
        // The amount is shown with a plus sign and two decimals; result "1" is red and result "0"
        // is green, with no bank name in its title.
        assertEquals("+100.00元", paid.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.red), paid.getCurrentTextColor());
        assertEquals("充值失败", text(rows.getChildAt(1), R.id.recordTitle));
        assertEquals(activity.getResources().getColor(R.color.green), ((TextView) rows.getChildAt(1).findViewById(R.id.investAmount)).getCurrentTextColor());
    }

    @Test
    public void rewardsShowTheirKindAndWhetherTheyCanStillBeUsed() {
        MyRewardAdapter adapter = new MyRewardAdapter(activity);
        // A type-1 rate coupon, a used type-3 reward (usestatus "2") and a type-2 reward with
        // usestatus "0".
        adapter.setData(JSON.parseArray("[{type:'1',main:'1.5',usestatus:'1',lag:'2099-12-31'},{type:'3',main:'20',usestatus:'2'},"
                + "{type:'2',main:'8',usestatus:'0'}]", MyReward.class));
        View rate = adapter.getView(0, null, parent);
        // Type 1 shows its main value as a percentage.
        assertEquals("1.5%", text(rate, R.id.tzj_coupon_amount_text));
        assertEquals("加息券", text(rate, R.id.tzj_coupon_type_text));
        View used = adapter.getView(1, null, parent);
        assertEquals("已使用", text(used, R.id.tzj_coupon_expired_text));
        // The status icon shows on the used reward.
        assertEquals(View.VISIBLE, used.findViewById(R.id.tzj_coupon_status_icon).getVisibility());
        // usestatus "0" shows the expired label.
        assertEquals("已过期", text(adapter.getView(2, null, parent), R.id.tzj_coupon_expired_text));
    }
}
