/*
 * Stand-in backend server (see BackendServer): the product and credit-transfer lists of the second
 * tab, the events of the discover tab, the mine tab's counts, and the reminder SMS to an invited
 * friend.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class MainEndpoints {

    /** Rows per page of invest/newBorrowList, whose client does not say. */
    static final int BORROW_PAGE = 10;

    static void register() {
        // BorrowListFragment: the products, those still open first and the full ones last (the app
        // stops paging at a row whose schedules is "100.00"); borrowAmt in units of 10,000 yuan.
        json("invest/newBorrowList", request -> {
            List<JSONObject> open = new ArrayList<>();
            List<JSONObject> full = new ArrayList<>();
            for (JSONObject product : list("products")) {
                BigDecimal amount = product.getBigDecimal("amount");
                BigDecimal invested = product.getBigDecimal("hasInvest");
                JSONObject row = new JSONObject(true);
                row.putAll(product);
                row.put("borrowTitle", URLEncoder.encode(product.getString("borrowTitle"), "UTF-8"));
                row.put("borrowAmt", amount.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString());
                row.put("schedules", invested.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.DOWN).toPlainString());
                (invested.compareTo(amount) >= 0 ? full : open).add(row);
            }
            open.addAll(full);
            return ok(page(open, page(request.param("page")), BORROW_PAGE));
        });

        // CreditListFragment: returnData[0] is the page asked for, with the page count.
        json("credit/creditList", request -> {
            List<JSONObject> credits = list("credits");
            int size = Math.max(1, Integer.parseInt(request.param("pageCount")));
            int page = page(request.param("page"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject credit : page(credits, page, size)) {
                JSONObject row = new JSONObject(true);
                row.putAll(credit);
                row.put("title", URLEncoder.encode(credit.getString("title"), "UTF-8"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("currentPage", page);
            data.put("pageCount", (credits.size() + size - 1) / size);
            data.put("rows", rows);
            JSONArray reply = new JSONArray();
            reply.add(data);
            return ok(reply);
        });

        // JchdActivity: the events, status 0 ended, 1 running, 2 not started as of today; the
        // image address URL-encoded.
        json("user/getAdvertisement", request -> {
            String today = LocalDate.now().toString();
            JSONArray events = new JSONArray();
            for (JSONObject highlight : list("highlights")) {
                JSONObject event = new JSONObject(true);
                event.putAll(highlight);
                event.put("wechatMinImg", URLEncoder.encode(highlight.getString("wechatMinImg"), "UTF-8"));
                event.put("status", today.compareTo(highlight.getString("startTime")) < 0 ? "2"
                        : today.compareTo(highlight.getString("finishTime")) > 0 ? "0" : "1");
                events.add(event);
            }
            JSONObject data = new JSONObject(true);
            data.put("page", events);
            return ok(data);
        });

        // The mine tab: the session user's unused coupons, unread messages (status "3" is read),
        // and repayments due today and tomorrow.
        json("user/getUserAllCount", request -> {
            JSONObject user = request.sessionUser();
            if (user == null || !user.getString("id").equals(request.param("customerId"))) return fail("10900");
            String id = user.getString("id");
            String today = LocalDate.now().toString();
            String tomorrow = LocalDate.now().plusDays(1).toString();
            int coupons = 0, unread = 0, dueToday = 0, dueTomorrow = 0;
            for (JSONObject reward : list("myRewards")) {
                if (id.equals(reward.getString("customerId")) && "1".equals(reward.getString("usestatus"))) coupons++;
            }
            for (JSONObject mail : list("mails")) {
                if (id.equals(mail.getString("customerId")) && !"3".equals(mail.getString("status"))) unread++;
            }
            for (JSONObject repayment : list("repayments")) {
                if (!id.equals(repayment.getString("customerId"))) continue;
                if (today.equals(repayment.getString("date"))) dueToday++;
                if (tomorrow.equals(repayment.getString("date"))) dueTomorrow++;
            }
            JSONObject data = new JSONObject(true);
            data.put("myRewardUnused", String.valueOf(coupons));
            data.put("count", String.valueOf(unread));
            data.put("today", String.valueOf(dueToday));
            data.put("tomorrow", String.valueOf(dueTomorrow));
            return ok(data);
        });

        // InviteRecordAdapter: a reminder SMS (to the log) to a friend the session user invited
        // (the record id is the friend's user id) who has not been verified yet.
        json("user/sendAuthMessage", request -> {
            JSONObject user = request.sessionUser();
            if (user == null || !user.getString("id").equals(request.param("customerId"))) return fail("10900");
            JSONObject friend = State.userById(request.param("id"));
            if (friend == null || !user.getString("id").equals(friend.getString("inviterId"))) return fail("10001");
            if ("1".equals(friend.getString("isAuth"))) return fail("10002");
            BackendServer.log("SMS to " + friend.getString("mobilePhone") + ": please complete your identity verification");
            friend.put("isSentAuthMSM", "1");
            return ok(null);
        });
    }

    /** The seed's array of that name as objects, empty when the seed has none. */
    static List<JSONObject> list(String name) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = State.data.getJSONArray(name);
        for (int i = 0; array != null && i < array.size(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    static int page(String page) {
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    /** Page number page (from 1) of size rows. */
    static List<JSONObject> page(List<JSONObject> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
