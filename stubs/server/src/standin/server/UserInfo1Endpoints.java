/*
 * Stand-in backend server (see BackendServer): the endpoints of the account screens (push
 * settings, coupon codes, system mails, custody card page, asset summary, invite friends) and of
 * the change phone and repayment calendar steps whose reply handlers sit beside them.
 *
 * The change phone steps send the phone RSA-encrypted. The stand-in has no private key for it, so
 * it keys captchas by the address as sent, and a new number by its ciphertext: after updatePhone
 * the account logs in under the new number, while the plain number it reports stays the old one.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.urlEncoded;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Installs each handler through BackendServer's json or urlEncoded; most handlers look up the
 * customer in State first and answer with a fail code when the id is unknown. Handlers read and
 * change the shared State.data seed (mails, couponCodes, users, repayments, myRewards) and the
 * user objects in place, so a later call sees the change. The helpers array and pushReceive add a
 * missing entry to its owner on first read.
 */
final class UserInfo1Endpoints {

    static final int MAIL_PAGE_SIZE = 10;

    static void register() {
        // AccountPushActivity: the three push switches (isReceive "0" = on) and the notice setting.
        json("user/getSendType", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            JSONObject data = new JSONObject(true);
            data.put("type", pushTypes(user));
            data.put("num", user.getJSONObject("pushNotice"));
            return ok(data);
        });

        // A switch turned on ("0") or off ("1"); the reply lists the switches as they now are.
        json("user/updateReceiveBySendType", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            if (!pushReceive(user).containsKey(request.param("typeid"))) return fail("70001");
            pushReceive(user).put(request.param("typeid"), request.param("receive"));
            return ok(pushTypes(user));
        });

        // The notice timing (sign 0/1/2) and its number of days.
        json("user/updateBySendNew", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            JSONObject notice = new JSONObject(true);
            notice.put("sign", request.param("sign"));
            notice.put("days", request.param("days"));
            user.put("pushNotice", notice);
            return ok(notice);
        });

        // CouponCodeActivity: a code of the seed is exchanged once per user for its prize, a reward
        // (type, main, rule, endtime of the code) that joins the customer's unused rewards.
        json("user/getCouponCode", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10900");
            JSONObject code = find(State.data.getJSONArray("couponCodes"), "code", request.param("couponCode").trim());
            JSONArray used = array(user, "usedCouponCodes");
            JSONObject data = new JSONObject(true);
            if (code == null) {
                data.put("isGetCouponCode", "0");
                data.put("msg", "口令不存在");
            } else if (used.contains(code.getString("code"))) {
                data.put("isGetCouponCode", "0");
                data.put("msg", "您已兑换过该口令");
            } else {
                used.add(code.getString("code"));
                addReward(user, code.getString("type"), code.getString("main"), code.getString("endtime"),
                        "口令" + code.getString("code"), code.getString("rule"));
                data.put("isGetCouponCode", "1");
                data.put("prizeName", code.getString("prizeName"));
                data.put("msg", "兑换成功");
            }
            return ok(data);
        });

        // MessageActivity: the user's system mails, newest first, a page at a time.
        json("user/newQuerySysMails", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            JSONArray mails = new JSONArray();
            JSONArray all = State.data.getJSONArray("mails");
            for (int i = 0; i < all.size(); i++) {
                if (user.getString("id").equals(all.getJSONObject(i).getString("customerId"))) mails.add(all.getJSONObject(i));
            }
            mails.sort((a, b) -> ((JSONObject) b).getString("sendTime").compareTo(((JSONObject) a).getString("sendTime")));
            int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
            int pages = Math.max(1, (mails.size() + MAIL_PAGE_SIZE - 1) / MAIL_PAGE_SIZE);
            JSONObject data = new JSONObject(true);
            data.put("pageNum", String.valueOf(page));
            data.put("totalPageNum", String.valueOf(pages));
            data.put("page", new JSONArray(mails.subList(Math.min(mails.size(), (page - 1) * MAIL_PAGE_SIZE),
                    Math.min(mails.size(), page * MAIL_PAGE_SIZE))));
            return ok(data);
        });

        // Every mail of the user read (status "3").
        json("user/updateUserReadAllMsg", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            JSONArray all = State.data.getJSONArray("mails");
            for (int i = 0; i < all.size(); i++) {
                if (user.getString("id").equals(all.getJSONObject(i).getString("customerId"))) all.getJSONObject(i).put("status", "3");
            }
            return ok(null);
        });

        // One mail opened: it is read from now on.
        json("user/newsContent", request -> {
            JSONObject mail = find(State.data.getJSONArray("mails"), "id", request.param("newsId"));
            if (mail == null) return fail("70001");
            mail.put("status", "3");
            return ok(mail);
        });

        // AddBankCardActivity (SignedPostCall, URL-decoded): the custody page's address and form.
        urlEncoded("hf/hfAddBankCard", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            if (!array(user, "bankCards").isEmpty()) return fail("20022");
            JSONObject data = new JSONObject(true);
            data.put("url", "https://bank.example/custody/addBankCard");
            data.put("postData", "merchantUserId=" + user.getString("id") + "&mobile=" + user.getString("mobilePhone"));
            return ok(data);
        });

        // UserInfoLjzcActivity (BalanceQueryTask): the balance, and what the customer's settled
        // recharges and withdrawals (fund records of result "1") sum to.
        json("user/getNewAssets", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            JSONObject data = new JSONObject(true);
            data.put("usableSum", user.getString("usableSum"));
            data.put("rechargeSum", Ui2Endpoints.sum(user, "recharge", "1").setScale(2).toPlainString());
            data.put("withdrawSum", Ui2Endpoints.sum(user, "withdraw", "1").setScale(2).toPlainString());
            return ok(data);
        });

        // UserInfoInviteYlActivity (InviteShareTask): the friends the customer invited (inviterId)
        // as registered, real-named and invested; his invite rewards, the latest and their sum;
        // and the link to share, which registers with him as referrer.
        json("user/myInvite", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            int registered = 0, named = 0, invested = 0;
            JSONArray users = State.data.getJSONArray("users");
            for (int i = 0; i < users.size(); i++) {
                JSONObject friend = users.getJSONObject(i);
                if (!user.getString("id").equals(friend.getString("inviterId"))) continue;
                registered++;
                if ("1".equals(friend.getString("isAuth"))) named++;
                if (new BigDecimal(friend.getString("investSum")).signum() > 0) invested++;
            }
            JSONArray rewards = array(user, "inviteRewards");
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < rewards.size(); i++) sum = sum.add(rewards.getJSONObject(i).getBigDecimal("amount"));
            JSONObject data = new JSONObject(true);
            data.put("accountCount", String.valueOf(registered));
            data.put("alreadyAccountCount", String.valueOf(named));
            data.put("alreadyInvestCount", String.valueOf(invested));
            data.put("commission", rewards.isEmpty() ? "0.00" : rewards.getJSONObject(0).getString("amount"));
            data.put("comSum", sum.setScale(2).toPlainString());
            data.put("url", "https://m.lending.example/register?refferee=" + user.getString("id"));
            return ok(data);
        });

        // Change phone steps 2 and 3 (and the bind-card screen): a captcha to the address as sent.
        json("user/sendCaptcha", request -> {
            String address = request.param("sendAddress").replaceAll("\\s", "");
            if (address.isEmpty()) return fail("10015");
            State.sendCaptcha(address);
            return ok(null);
        });

        json("user/checkCaptcha", request -> State.checkCaptcha(request.param("sendAddress").replaceAll("\\s", ""),
                request.param("code")) ? ok(null) : fail("10016"));

        // Step 3: the new phone (as sent) with the captcha sent to it becomes the login name.
        json("user/updatePhone", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            String phone = request.param("phone").replaceAll("\\s", "");
            if (!State.checkCaptcha(phone, request.param("code"))) return fail("10016");
            if (State.userByLoginName(phone) != null) return fail("10002");
            State.USERS_BY_LOGIN_NAME.values().remove(user);
            State.USERS_BY_LOGIN_NAME.put(phone, user);
            return ok(null);
        });

        // UserInfoCalendarViewActivity's day dialog: what is repaid to the user that day.
        json("user/queryInvestInfoCountByUserId", request -> {
            JSONArray day = repayments(request.param("customerId"), request.param("yearMonthDay"));
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal prize = BigDecimal.ZERO;
            for (int i = 0; i < day.size(); i++) {
                sum = sum.add(day.getJSONObject(i).getBigDecimal("sum"));
                prize = prize.add(day.getJSONObject(i).getBigDecimal("prize"));
            }
            JSONObject data = new JSONObject(true);
            data.put("count", sum.toPlainString());
            data.put("hasBackCount", String.valueOf(day.size()));
            data.put("prize", prize.signum() == 0 ? "" : prize.toPlainString() + "元");
            return ok(data);
        });

        json("user/queryInvestInfoByUserId", request ->
                ok(repayments(request.param("customerId"), request.param("yearMonthDay"))));
    }

    /** The user's switches, created on first use: ids 6, 8 and 9, all on. */
    private static JSONObject pushReceive(JSONObject user) {
        if (!user.containsKey("pushReceive")) {
            JSONObject receive = new JSONObject(true);
            receive.put("6", "0");
            receive.put("8", "0");
            receive.put("9", "0");
            user.put("pushReceive", receive);
        }
        return user.getJSONObject("pushReceive");
    }

    private static JSONArray pushTypes(JSONObject user) {
        JSONArray types = new JSONArray();
        for (String id : pushReceive(user).keySet()) {
            JSONObject type = new JSONObject(true);
            type.put("id", id);
            type.put("isReceive", pushReceive(user).getString(id));
            types.add(type);
        }
        return types;
    }

    /** The seed's repayments to the customer on the day, given as the calendar sends it: yyyyMM and the day, "2016085". */
    private static JSONArray repayments(String customerId, String yearMonthDay) {
        JSONArray day = new JSONArray();
        JSONArray all = array(State.data, "repayments");
        String date = yearMonthDay.matches("\\d{7,8}") ? yearMonthDay.substring(0, 4) + "-" + yearMonthDay.substring(4, 6) + "-"
                + String.format("%02d", Integer.parseInt(yearMonthDay.substring(6))) : "";
        for (int i = 0; i < all.size(); i++) {
            JSONObject repayment = all.getJSONObject(i);
            if (repayment.getString("customerId").equals(customerId) && repayment.getString("date").equals(date)) day.add(repayment);
        }
        return day;
    }

    /** An unused reward of the customer's (myRewards: type 1 rate coupon, 2 bonus, 3 cash coupon). */
    static void addReward(JSONObject user, String type, String main, String endtime, String remark, String rule) {
        JSONObject reward = new JSONObject(true);
        reward.put("customerId", user.getString("id"));
        reward.put("type", type);
        reward.put("main", main);
        reward.put("usestatus", "1");
        reward.put("endtime", endtime);
        reward.put("lag", endtime);
        reward.put("remark", remark);
        reward.put("rule", rule);
        State.data.getJSONArray("myRewards").add(reward);
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (value.equals(items.getJSONObject(i).getString(key))) return items.getJSONObject(i);
        }
        return null;
    }

    /** The array under the key, created empty when missing. */
    private static JSONArray array(JSONObject owner, String key) {
        if (!owner.containsKey(key)) owner.put(key, new JSONArray());
        return owner.getJSONArray(key);
    }
}
