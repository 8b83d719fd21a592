/*
 * Shows a month grid of repayment days for the first stored user, with a month-picker popup and a
 * dialog that lists one day's details. onCreate reads the user id, binds the views, builds the
 * popup, then calls queryRepayDate for today when an id exists. renderCalendar turns a
 * CalendarMonthHelper month plus the shared payments list into 42 MyCalendar cells for
 * calendarAdapter. showDialog builds the day dialog and fires two requests for that day, and
 * showList switches the dialog between its list and its empty view. Every request sends name/value
 * string pairs that include clientType "ANDROID".
 */
package com.alvotro.app.activity.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.CalendarAdapter;
import com.alvotro.app.adapter.CalendarDayAdapter;
import com.alvotro.app.adapter.MonthAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.HkOneDay;
import com.alvotro.app.entity.MyCalendar;
import com.alvotro.app.entity.PaymentCalendar;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.DateUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//原还款日历
@ActivityConfig(emptyResId = R.string.mine_type3)
public class UserInfoCalendarViewActivity extends BaseActivity {
    /**
     * Month-picker popup built once in initPopup; it shows the month list inflated there.
     */
    PopupWindow popupWindow;
    TextView dialogTitleView, dialogDateView, dialogTotalView,
            repayCountView, dayView, repaidText, pendingText, monthTitleView;
    LinearLayout monthLayout;

    private RelativeLayout dialogLayout;
    private View popupView, emptyView, headerView;
    private CalendarAdapter calendarAdapter;
    CalendarDayAdapter dialogAdapter;
    private MonthAdapter dateAdapter;
    AlertDialog dialog;

    private MyGridView calendarGrid;

    /**
     * Store that onCreate reads the first user from; userId stays null when it holds no user or
     * that user's id is blank.
     */
    private UserInfoStore userManager;
    private CalendarMonthHelper calendarHelper;
    String userId, titlePrefix;
    private ListView dialogList;
    /**
     * Rebuilt by every renderCalendar call: it is cleared first, so after a render it holds
     * exactly 42 cells.
     */
    private List<MyCalendar> calendarDays = new ArrayList<MyCalendar>();
    /**
     * Captured once in initViews from the device clock (MONTH is zero-based); renderCalendar marks
     * today only when the month being drawn falls in this year and month.
     */
    private int currentYear, currentMonth;
    /**
     * Read by renderCalendar: an entry marks a cell when its getTime text equals that cell's day
     * number.
     */
    List<PaymentCalendar> payments = new ArrayList<PaymentCalendar>();
    List<HkOneDay> hkDays = new ArrayList<HkOneDay>();
    int selectedPosition = 0;
    Date selectedDate;
    /**
     * Months offered by the popup, filled in initPopup.
     */
    List<Date> specialDates;
    /*--------------------------------那一年那一月那一日----------------------------------------------------------------------*/
    /**
     * 某一天
     *
     * @param date1
     * @param date2
     * @return
     */
    Boolean isSameDate(Date date1, Date date2) {

        // Compares the Date.toString forms, which include the time to the second and the zone, so
        // two Dates match only when their time of day matches as well as their date.
        String s1 = date1.toString(), s2 = date2.toString();

        if (s1.equals(s2)) {// 相等
            return true;
        } else {// 不相等
            return false;
        }
    }


    /**
     * 1.根据偏移量返回对应月份的日期
     */
    public static Date getDateByOffset(int pos) {
        // pos is used twice, first as the day of the month and then as a month offset. For
        // example, pos 2 gives day 2 of the month two months after now; pos 0 lets the lenient
        // Calendar turn day 0 into the last day of the previous month.
        Calendar c = Calendar.getInstance();
        // 当前的年，月，日
        c.set(Calendar.DATE, pos);// 设置日
        c.add(Calendar.MONTH, pos);// 当前月＋下一个月的坐标，也就是多个月后
        return c.getTime();
    }


    /*--------------------------------弹窗----------------------------------------------------------------------*/
    public static void launch(Context c) {
        // Starts the screen with no extras; onCreate takes the user from UserInfoStore instead.
        c.startActivity(new Intent(c, UserInfoCalendarViewActivity.class));
    }

    /**
     * Creates a fresh CalendarDayAdapter and dialog on each call, replaces the dialog's content
     * with a custom layout, binds the dialog views, then requests the day's entries and count.
     */
    final void showDialog(String id, String date) {
        dialogAdapter = new CalendarDayAdapter(this);

        dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        dialog.show();
        Window wind = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        // Converts 500 dp to pixels for the dialog height; on a display with density 2.0 this
        // gives 1000 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                500, getResources().getDisplayMetrics());
        wind.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
        // The window is sized to wrap its content in width and to the fixed pixel height computed
        // above.
        wind.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, px);
        wind.setContentView(R.layout.userinfo_calendar_view_dialog);

        TextView close = (TextView) wind.findViewById(R.id.title_back_txt); // 关闭
        dialogTitleView = (TextView) wind.findViewById(R.id.dialog_read_title_text); // 在回款日
        dialogDateView = (TextView) wind.findViewById(R.id.dialog_read_date_text); // 日期
        dialogTotalView = (TextView) wind
                .findViewById(R.id.dialog_read_count_text); // 倒计时
        dialogLayout = (RelativeLayout) wind.findViewById(R.id.detail_layout); // 总布局
        dialogList = (ListView) wind
                .findViewById(R.id.userinfo_calendar_day_list); // 详情列表
        emptyView = wind.findViewById(R.id.empty_view); // 空界面
        dialogList.setAdapter(dialogAdapter);
        close.setOnClickListener(new DismissClickListener(this));
        // Both requests take the same customer id and day string passed in by the caller.
        queryInvestInfo(id, date);
        queryInvestCount(id, date);

    }

    private void queryInvestCount(String customerId, String yearMonthDay) { // 在回款日的数量查询
        // Builds three pairs (customer id, day, client type), the same set queryInvestInfo sends,
        // for the count endpoint.
        List<String[]> nvps = new ArrayList<String[]>();
        nvps.add(new String[]{"customerId", customerId});
        nvps.add(new String[]{"yearMonthDay", yearMonthDay});
        nvps.add(new String[]{"clientType", "ANDROID"});
        new CalendarPrizeCallback(this, this,
                "https://app.service.example/user/queryInvestInfoCountByUserId", customerId + "ANDROID", true).execute(nvps);

    }

    /*---------------------------------popup----------------------------------------------------------------------*/
    private void initPopup() {
        // 弹框界面
        popupView = getLayoutInflater().inflate(
                R.layout.userinfo_calendar_month_dropdown, null);
        // 列表View
        final ListView dateList = (ListView) popupView
                .findViewById(R.id.userinfo_calendar_month_list); // 年月列表
        // 今天
        Calendar c = Calendar.getInstance();
        Date now = new Date();
        c.setTime(now);
        c.add(Calendar.YEAR, 1);
        // Lists the months from now up to the same moment one year later; DateUtils.splitByMonth
        // does the splitting.
        specialDates = DateUtils.splitByMonth(new Date(), c.getTime()); // 一年之内的所有月份
        dateAdapter = new MonthAdapter(this);
        dateList.setAdapter(dateAdapter);
        // When the list is empty, setItems is skipped and the adapter keeps its previous items.
        if (specialDates.size() > 0) {
            dateAdapter.setItems(specialDates);
        }
        // 窗口适配
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen height in pixels: the popup is 300 px wide and half this tall, e.g. 960 px on
        // a 1920 px display.
        int density = dm.heightPixels;
        // 窗口进行配置,第二个参数为窗口的宽度，第三个参数为高度
        popupWindow = new PopupWindow(popupView, 300, density / 2);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because on older platform versions a PopupWindow only
        // dismisses on outside touches when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个不要少

        dateList.setOnItemClickListener(new MonthPickClickListener(this));

    }


    /*---------------------------------来自网络----------------------------------------------------------------------*/
    /*
     * 在回款日和回款金额
     */


    public void queryInvestInfo(String customerId, String yearMonthDay) {
        // Sends customer id, day and client type; HkDayListCallback handles the reply.
        List<String[]> nvps = new ArrayList<String[]>();
        nvps.add(new String[]{"customerId", customerId});
        nvps.add(new String[]{"yearMonthDay", yearMonthDay});
        nvps.add(new String[]{"clientType", "ANDROID"});

        new HkDayListCallback(this, this,
                "https://app.service.example/user/queryInvestInfoByUserId", customerId + "ANDROID", true).execute(nvps);
    }


    /**
     * 1.整个日历的月份的请求---接口
     *
     * @param cusId
     */
    public void queryRepayDate(String cusId, Date date) {
        List<String[]> nvps = new ArrayList<String[]>();

        nvps.add(new String[]{"customerId", cusId});

        // Sends the first day of the month: formatDate gives yyyyMM and "01" is appended, giving
        // yyyyMM01.
        nvps.add(new String[]{"yearMonth",
                DateUtils.formatDate(date, "yyyyMM") + "01"});

        nvps.add(new String[]{"clientType", "ANDROID"});
        // The date is also handed to the callback along with the request.
        new PaymentCalendarCallback(this, this,
                "https://app.service.example/user/queryRepayDateAndCountByUserId", cusId + "ANDROID", true, date).execute(nvps);

    }

    /*---------------------------------通用方法----------------------------------------------------------------------*/
    // 渲染日历表
    public void renderCalendar(Date date) {
        // A new helper is made for every render, and applyAnnotation must follow it because it
        // reads this helper's month title.
        calendarHelper = new CalendarMonthHelper(date);
        applyAnnotation();
        // fillDays runs before any getDayCells read in the loop below.
        calendarHelper.fillDays();
        Calendar cal = calendarHelper.getCalendar();
        // 得到具体某一个月
        cal.setTime(calendarHelper.getMonthDate());
        // 得出今天是这个月的多少号
        String result = "" + cal.get(Calendar.YEAR) + cal.get(Calendar.MONTH);
        // cal is left on the origin date, and the loop's today check reads its year and month.
        cal.setTime(calendarHelper.getOriginDate());

        int indexOfToday = -1;
        if (result.equals(""
                + cal.get(Calendar.YEAR) + cal.get(Calendar.MONTH))) {
            // Grid index of today: with day 10 and a first-week offset of 3, the cell is 10 + 3 -
            // 1 = 12.
            indexOfToday = cal.get(Calendar.DATE)
                    + calendarHelper.getFirstWeekOffset() - 1;
        }
        // 将日历表的样式分为很多种，这里给他建了一个对象
        calendarDays.clear();
        // 42 cells cover six rows of seven days.
        for (int i = 0; i < 42; i++) {
            MyCalendar calendarDay = new MyCalendar();
            // 因为有三种情况，我们给他归结为下一个个月的日期，确是上个月
            calendarDay.setNewold("3");
            calendarDay
                    .setNyr(DateUtils.formatDate(calendarHelper.getMonthDate(),
                            "yyyyMM"));
            // Cells from the neighbouring months carry the yyyyMM of getFirstDay or getLastDay
            // instead of the shown month.
            if (calendarHelper.isPrevMonthDay(i)) {
                calendarDay.setNewold("1");
                calendarDay
                        .setNyr(DateUtils.formatDate(calendarHelper.getFirstDay(),
                                "yyyyMM"));
            } else if (calendarHelper.isNextMonthDay(i)) {
                calendarDay.setNewold("2");
                calendarDay.setNyr(DateUtils.formatDate(calendarHelper.getLastDay(),
                        "yyyyMM"));
            } else {
                if (indexOfToday != -1) {
                    if (i == indexOfToday) {
                        // "0" is set only when the origin date lies in the real current year and
                        // month, not just when the cell index matches.
                        if (currentYear == cal.get(Calendar.YEAR) &&
                                currentMonth == cal.get(Calendar.MONTH)) {
                            calendarDay.setNewold("0");
                        }
                    }

                }
                // Every payment is checked against the cell's day number, so a time of "15"
                // matches cell 15. Each match overwrites the code, so the last matching payment
                // wins and also replaces "0". A prize is only stored when it is non-blank.
                if (payments.size() > 0) {
                    for (int c = 0; c < payments.size(); c++) {
                        String time = payments.get(c).getTime();
                        String str = "" + calendarHelper.getDayCells()[i];
                        if (!TextFormats.isBlank(time) && !TextFormats.isBlank(str)) {
                            if (time.equals(str)) {
                                if ("2".equals(payments.get(c).getStatus())) {
                                    calendarDay.setNewold("5");
                                } else {
                                    calendarDay.setNewold("4");
                                }
                                if (!TextFormats.isBlank(payments.get(c).getPrize())) {
                                    calendarDay.setPrize(payments.get(c).getPrize());
                                }
                            }
                        }

                    }

                }
            }
            // The day number is set for every cell, including cells from the neighbouring months.
            calendarDay.setNumber("" + calendarHelper.getDayCells()[i]);
            calendarDays.add(calendarDay);
        }
        // This always holds, since the loop above adds 42 cells.
        if (calendarDays.size() > 0) {
            calendarAdapter.setItems(calendarDays);
        }
    }

    //展示列表
    public void showList(boolean type) {
        // Uses views bound in showDialog, so it must only run after the dialog has been built.
        if (type) {
            dialogList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.VISIBLE);
        } else {
            dialogList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            dialogLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Needs a month title with at least two '-'-separated parts, or split[1] throws. A title
     * "A-B-C" sets the header to "A-B", sets titlePrefix to "A-B-" and uses B in both labels.
     */
    public void applyAnnotation() {
        String orgin = calendarHelper.getMonthTitle();
        final String[] split = orgin.split("-");
        monthTitleView.setText(split[0] + "-" + split[1]);
        titlePrefix = split[0] + "-" + split[1] + "-";

        pendingText.setText(split[1] + "月预计待回款");
        repaidText.setText(split[1] + "月已回款");
    }

    public void initViews() {

        // Records the current year and month before binding views; renderCalendar relies on these
        // and on the views bound here.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        // headerView is bound to the empty_view id in the main layout.
        headerView = viewFinder.find(R.id.empty_view);
        pendingText= viewFinder.find(R.id.userinfo_calendar_view_total_text);
        dayView= viewFinder.find(R.id.userinfo_calendar_view_right_text);
        repayCountView = viewFinder.find(R.id.userinfo_calendar_count_text);
        repaidText= viewFinder.find(R.id.userinfo_calendar_left_text);
        monthTitleView= viewFinder.find(R.id.userinfo_calendar_date_text);
        calendarAdapter = new CalendarAdapter(this);
        calendarGrid = viewFinder.find(R.id.calendar_grid);
        calendarGrid.setAdapter(calendarAdapter);
        monthLayout = viewFinder.find(R.id.userinfo_calendar_layout);
        // MyGridView takes separate callbacks for moving to the next and the previous month.
        calendarGrid.setGoNextCallback(new UserInfoCalendarNextListener(this));
        calendarGrid.setGopreCallback(new UserInfoCalendarPreListener(this));
        calendarGrid.setOnItemClickListener(new CalendarItemClickListener(this));
    }


    /*---------------------------------生命周期----------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userinfo_record_view_layout);
        userManager = UserInfoStore.getInstance(this);
        // Only the first stored user is used, and only when its id is non-blank.
        if (userManager != null && userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId())) {
                userId = ((UserInfo) userManager.getUsers().get(0)).getId();
            }
        }
        // initViews must run first: initPopup hands this activity to adapters, and the next line
        // uses monthLayout, which initViews binds.
        initViews();
        initPopup();
        monthLayout.setOnClickListener(new UserInfoCalendarDropdownClickListener(this));
        // Without a user id no request is made, so the grid stays empty.
        if (!TextFormats.isBlank(userId)) {
            queryRepayDate(userId, new Date());
        }
    }
}
