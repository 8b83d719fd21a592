/*
 * Stand-in backend server (see BackendServer): the "mine" screens of the second half of
 * activity/userinfo and of userinfo/fragment: bank cards, recharge and withdrawal set-up, the
 * fund, recharge, withdrawal and coin histories, daily sign-in, password and nickname changes,
 * rewards and investment records. Each reply is computed from the user's data in State:
 * bankCards (channel "hf": recharged through the escrow's page), fundRecords (type
 * recharge/withdraw/invest, amount, poundage, result "1"/"0", time, remark),
 * coins and coinRecords, signs (the days signed, yyyy-MM-dd), investments, transfers and
 * withdrawCoupons; and the seed's myRewards and repayments of the customer. Lists page as asked.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ui2Endpoints {

    /** The daily, 5-day streak, 15-day and 25-day sign-in rewards, in coins. */
    static final int[] SIGN_REWARDS = {1, 10, 40, 80};

    static void register() {
        // MyBankActivity, UserInfoActivity: the bound cards as MyBank (bankName URL-encoded).
        json("user/myBankCard", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            JSONArray cards = new JSONArray();
            for (JSONObject card : list(user, "bankCards")) {
                JSONObject bank = copy(card);
                bank.put("bankName", URLEncoder.encode(card.getString("bankName"), "UTF-8"));
                cards.add(bank);
            }
            return ok(cards);
        });

        // UserInfoRechargeActivity: the channel (hfShow with the cards that recharge through the
        // escrow's page, channel "hf", when the escrow account is open; else llShow with the bound
        // cards; else allShow with the quick-pay banks to choose from), and
        // whether the user has ever recharged (hasrechage "0.00" means never).
        json("hf/rechargeInit", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            JSONArray banks = new JSONArray();
            JSONArray escrowBanks = new JSONArray();
            for (JSONObject card : list(user, "bankCards")) {
                ("hf".equals(card.getString("channel")) && "1".equals(user.getString("isSync")) ? escrowBanks : banks).add(rechargeBank(card));
            }
            String channel = !escrowBanks.isEmpty() ? "hf" : !banks.isEmpty() ? "ll" : "LLAll";
            JSONObject bankinfo = new JSONObject(true);
            bankinfo.put(channel, "hf".equals(channel) ? escrowBanks : "ll".equals(channel) ? banks : State.data.getJSONArray("quickPayBanks"));
            JSONObject data = new JSONObject(true);
            data.put("showMsg", "hf".equals(channel) ? "hfShow" : "ll".equals(channel) ? "llShow" : "allShow");
            data.put("hasrechage", sum(user, "recharge", "1").setScale(2).toPlainString());
            data.put("renturnMsg", "0");
            data.put("bankinfo", bankinfo);
            return ok(data);
        });

        // RechargeOrderTask: an order for the payment SDK, kept as a pending recharge record.
        json("hf/llRecharge", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            BigDecimal amount = new BigDecimal(request.param("investAmt"));
            String time = now("yyyy-MM-dd HH:mm:ss");
            String order = "LL" + now("yyyyMMddHHmmss") + user.getString("id");
            JSONObject record = fundRecord("recharge", amount, "0", time, "快捷支付充值");
            record.put("order", order);
            array(user, "fundRecords").add(0, record);
            JSONObject data = new JSONObject(true);
            data.put("oid_partner", "201408071000001543");
            data.put("busi_partner", "101001");
            data.put("no_order", order);
            data.put("dt_order", now("yyyyMMddHHmmss"));
            data.put("money_order", amount.setScale(2).toPlainString());
            data.put("name_goods", "账户充值");
            data.put("info_order", "充值" + amount.setScale(2).toPlainString() + "元");
            data.put("notify_url", "https://app.savings.example/hf/llNotify");
            data.put("valid_order", "30");
            data.put("user_id", user.getString("id"));
            data.put("id_type", "0");
            data.put("id_no", user.getString("idNo"));
            data.put("acct_name", user.getString("realName"));
            data.put("risk_item", "{\"user_info_mercht_userno\":\"" + user.getString("id") + "\"}");
            data.put("sign_type", "MD5");
            data.put("sign", State.md5(order + amount + request.param("llBackCard")));
            return ok(data);
        });

        // UserInfoWithrawalsActivity: balance, withdrawal coupons, cards, real-name switch.
        json("hf/withdrawInit", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            List<JSONObject> cards = list(user, "bankCards");
            JSONObject card = new JSONObject(true);
            card.put("id", cards.isEmpty() ? "0" : cards.get(0).getString("id"));
            JSONObject data = new JSONObject(true);
            data.put("usableSum", user.getString("usableSum"));
            data.put("withdrawCount", String.valueOf(list(user, "withdrawCoupons").size()));
            data.put("bankCount", String.valueOf(cards.size()));
            data.put("isBind", "1".equals(user.getString("isAuth")) ? "ok" : "no");
            data.put("bankCard", card);
            data.put("withdrawQuestionCount", "0");
            return ok(data);
        });

        // UserInfoWithrawalsYhqActivity: the withdrawal-fee coupons.
        json("user/getWithdrawCoupons", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            JSONObject data = new JSONObject(true);
            data.put("page", list(user, "withdrawCoupons"));
            return ok(data);
        });

        // UserInfoBindCardActivity: the escrow's bind-card page and the form to post to it.
        json("hf/hfBindCard", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("20001");
            JSONObject data = new JSONObject(true);
            data.put("url", "https://m.lending.example/hf/bindCardPage");
            data.put("postData", "customerId=" + user.getString("id"));
            return ok(data);
        });

        // TransactionRecordActivity: the fund records, newest first, paged.
        json("user/dealRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : list(user, "fundRecords")) {
                if ("1".equals(record.getString("result"))) rows.add(dealRow(record));
            }
            return ok(page(rows, request.param("page"), request.param("pageCount")));
        });

        // UserInfoTransctionFlowActivity: the same records grouped by month.
        json("user/newDealRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (JSONObject record : list(user, "fundRecords")) {
                if (!"1".equals(record.getString("result"))) continue;
                JSONObject row = dealRow(record);
                row.put("remark", record.getString("remark"));
                months.computeIfAbsent(record.getString("time").substring(0, 7), m -> new JSONArray()).add(row);
            }
            return byMonth(months);
        });

        // UserInfoTotalRechargeDetailActivity: recharges by month; result "" all, "1" or "0".
        json("user/getRechargedetailList", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (JSONObject record : records(user, "recharge", request.param("result"))) {
                JSONObject row = new JSONObject(true);
                row.put("bankName", list(user, "bankCards").isEmpty() ? "" : list(user, "bankCards").get(0).getString("bankName"));
                row.put("rechargeMoney", record.getString("amount"));
                row.put("rechargeTime", record.getString("time"));
                row.put("result", record.getString("result"));
                row.put("time", record.getString("time").substring(0, 7));
                months.computeIfAbsent(row.getString("time"), m -> new JSONArray()).add(row);
            }
            return byMonth(months);
        });

        // UserInfoWithDrawDetailActivity: withdrawals by month; result "" all, "1" or "0".
        json("user/getWithdrawdetailList", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (JSONObject record : records(user, "withdraw", request.param("result"))) {
                JSONObject row = new JSONObject(true);
                row.put("applyTime", record.getString("time"));
                row.put("sum", record.getString("amount"));
                row.put("poundage", record.getString("poundage"));
                row.put("result", record.getString("result"));
                row.put("time", record.getString("time").substring(0, 7));
                months.computeIfAbsent(row.getString("time"), m -> new JSONArray()).add(row);
            }
            return byMonth(months);
        });

        // UseInfoAnuoBiActivity: the coin records, newest first, page by page.
        json("user/getArnoReco", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            return ok(page(list(user, "coinRecords"), request.param("page"), request.param("pagesize")).get("page"));
        });

        // SignRecordActivity: this and last month's sign-ins, the coin balance, the mall.
        json("user/getSignRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            Calendar last = Calendar.getInstance();
            last.add(Calendar.MONTH, -1);
            JSONObject record = new JSONObject(true);
            record.put("nowmonth", signBeans(user, now("yyyy-MM")));
            record.put("lastmonth", signBeans(user, new SimpleDateFormat("yyyy-MM").format(last.getTime())));
            JSONObject data = new JSONObject(true);
            data.put("signreward", URLEncoder.encode(SIGN_REWARDS[0] + "阿诺币," + SIGN_REWARDS[1] + "阿诺币,"
                    + SIGN_REWARDS[2] + "阿诺币," + SIGN_REWARDS[3] + "阿诺币", "UTF-8"));
            data.put("usableSum", user.getString("coins"));
            data.put("now", now("yyyy-MM-dd HH:mm:ss"));
            data.put("signRecord", record);
            data.put("mallList", State.data.getJSONArray("mall"));
            return ok(data);
        });

        // SignStatusCallback: signs today in, once a day; the reward goes to the coins.
        json("user/signRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            String today = now("yyyy-MM-dd");
            JSONObject data = new JSONObject(true);
            List<JSONObject> signs = list(user, "signs");
            for (JSONObject sign : signs) {
                if (today.equals(sign.getString("day"))) {
                    data.put("issignRecord", "0");
                    data.put("msg", "今日已签到");
                    return ok(data);
                }
            }
            JSONObject sign = new JSONObject(true);
            sign.put("day", today);
            array(user, "signs").add(sign);
            int reward = SIGN_REWARDS[0];
            String type = rewardType(user, today);
            if (type.contains("1")) reward += SIGN_REWARDS[1];
            if (type.contains("2")) reward += SIGN_REWARDS[2];
            if (type.contains("3")) reward += SIGN_REWARDS[3];
            user.put("coins", String.valueOf(Integer.parseInt(user.getString("coins")) + reward));
            JSONObject coin = new JSONObject(true);
            coin.put("changeTime", now("yyyy-MM-dd HH:mm:ss"));
            coin.put("detailType", "1");
            coin.put("handleSum", String.valueOf(reward));
            coin.put("remark", "签到奖励");
            coin.put("wType", "2");
            array(user, "coinRecords").add(0, coin);
            data.put("issignRecord", "1");
            data.put("msg", "签到成功，获得" + reward + "阿诺币");
            return ok(data);
        });

        // UserInfoCalendarViewActivity: the repayments of the asked month and their totals.
        json("user/queryRepayDateAndCountByUserId", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            String month = request.param("yearMonth");
            month = month.length() >= 6 ? month.substring(0, 4) + "-" + month.substring(4, 6) : month;
            JSONArray days = new JSONArray();
            BigDecimal estimate = BigDecimal.ZERO;
            BigDecimal back = BigDecimal.ZERO;
            for (JSONObject repay : ofCustomer("repayments", user)) {
                if (!repay.getString("date").startsWith(month)) continue;
                // a repayment before today has been paid back (status "2")
                boolean paid = repay.getString("date").compareTo(now("yyyy-MM-dd")) < 0;
                JSONObject day = new JSONObject(true);
                day.put("time", String.valueOf(Integer.parseInt(repay.getString("date").substring(8, 10))));
                day.put("status", paid ? "2" : "1");
                day.put("prize", repay.getString("prize"));
                days.add(day);
                if (paid) back = back.add(repay.getBigDecimal("sum"));
                else estimate = estimate.add(repay.getBigDecimal("sum"));
            }
            JSONObject data = new JSONObject(true);
            data.put("data", days);
            data.put("estimate", estimate.toPlainString());
            data.put("hasback", back.toPlainString());
            return ok(data);
        });

        // UpdatePasswordActivity: both passwords arrive as MD5 hex; "10010" when the old is wrong.
        json("user/udpatePwd", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            if (!passwordMd5(user).equalsIgnoreCase(request.param("password"))) return fail("10010");
            user.put("passwordMd5", request.param("newPwd").toLowerCase());
            return ok(null);
        });

        // UpdateUserNameActivity: "3" unknown user, "2" not 4 to 9 characters, "6" taken.
        json("user/updateUserName", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("3");
            String name = request.param("username");
            if (name.length() < 4 || name.length() > 9) return fail("2");
            for (int i = 0; i < State.data.getJSONArray("users").size(); i++) {
                JSONObject other = State.data.getJSONArray("users").getJSONObject(i);
                if (other != user && name.equals(other.getString("username"))) return fail("6");
            }
            user.put("username", name);
            return ok(null);
        });

        // UserInfoActivity: the new avatar, Base64, kept as the user's head image.
        json("user/updateHeadImg", request -> {
            JSONObject user = user(request);
            if (user == null || request.param("headImg").isEmpty()) return fail("10900");
            user.put("headImg", "data:image/*;base64," + request.param("headImg"));
            return ok(null);
        });

        // The reward tabs: usestatus 0 all, 1 unused, 3 used (the rewards of status 2 and 3,
        // both of which MyRewardAdapter shows as used); paged.
        json("user/getMyReward", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            String status = request.param("usestatus");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reward : ofCustomer("myRewards", user)) {
                String use = reward.getString("usestatus");
                if ("0".equals(status) || status.equals(use) || "3".equals(status) && "2".equals(use)) rows.add(reward);
            }
            return ok(page(rows, request.param("page"), request.param("size")));
        });

        // The investment record tabs: the user's investments in the asked borrowStatus, paged.
        json("user/investRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject invest : list(user, "investments")) {
                if (request.param("borrowStatus").equals(invest.getString("borrowStatus"))) rows.add(invest);
            }
            return ok(page(rows, request.param("page"), request.param("pageCount")));
        });

        // RecordQianDetailActivity: one of the user's investments, and what it used of the seed's
        // myRewards (couponIds, ids as the invest page gives them) as the vals of
        // [add-interest coupons %, bonuses, cash vouchers], 0 for a kind it used none of.
        json("user/investDetail", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            for (JSONObject invest : list(user, "investments")) {
                if (!request.param("investId").equals(invest.getString("id"))) continue;
                JSONArray coupons = new JSONArray();
                for (String type : new String[] {"1", "2", "3"}) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (Object id : array(invest, "couponIds")) {
                        JSONObject reward = State.data.getJSONArray("myRewards").getJSONObject(Integer.parseInt(id.toString()) - 1);
                        if (type.equals(reward.getString("type"))) sum = sum.add(reward.getBigDecimal("main"));
                    }
                    JSONObject coupon = new JSONObject(true);
                    coupon.put("val", sum.toPlainString());
                    coupons.add(coupon);
                }
                JSONObject detail = copy(invest);
                detail.put("coupon", coupons);
                return ok(detail);
            }
            return fail("10010");
        });

        // The claim-transfer record tabs: the user's transfers in the asked status.
        json("credit/transferInvestRecord", request -> {
            JSONObject user = user(request);
            if (user == null) return fail("10900");
            JSONArray rows = new JSONArray();
            for (JSONObject transfer : list(user, "transfers")) {
                if (request.param("status").equals(transfer.getString("status"))) rows.add(transfer);
            }
            return ok(rows);
        });
    }

    /** The user the customerId names, or null. */
    static JSONObject user(BackendServer.Request request) {
        return State.userById(request.param("customerId"));
    }

    /** The password as the app sends it: MD5 hex of the seeded one, or the one changed to. */
    static String passwordMd5(JSONObject user) throws Exception {
        String changed = user.getString("passwordMd5");
        return changed != null ? changed : State.md5(user.getString("password"));
    }

    /** The user's list under key, created empty when the seed has none. */
    static JSONArray array(JSONObject user, String key) {
        if (user.getJSONArray(key) == null) user.put(key, new JSONArray());
        return user.getJSONArray(key);
    }

    /** The user's list under key, to read. */
    static List<JSONObject> list(JSONObject user, String key) {
        return array(user, key).toJavaList(JSONObject.class);
    }

    /** The seed's top-level list under key, only the entries whose customerId is the user's. */
    static List<JSONObject> ofCustomer(String key, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : State.data.getJSONArray(key).toJavaList(JSONObject.class)) {
            if (user.getString("id").equals(row.getString("customerId"))) rows.add(row);
        }
        return rows;
    }

    static JSONObject copy(JSONObject object) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(object);
        return copy;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** {pageNum, totalPageNum, page}: the 1-based page of size rows (10 when not given). */
    static JSONObject page(List<JSONObject> rows, String page, String size) {
        int number = page.isEmpty() ? 1 : Integer.parseInt(page);
        int count = size.isEmpty() ? 10 : Integer.parseInt(size);
        int from = Math.min((number - 1) * count, rows.size());
        JSONObject data = new JSONObject(true);
        data.put("pageNum", String.valueOf(number));
        data.put("totalPageNum", String.valueOf(Math.max(1, (rows.size() + count - 1) / count)));
        data.put("page", rows.subList(from, Math.min(from + count, rows.size())));
        return data;
    }

    /** The whole reply of a by-month list: {"returnCode":"0","returnData":[{time, data}]}. */
    static JSONObject byMonth(Map<String, JSONArray> months) {
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> month : months.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("time", month.getKey());
            group.put("data", month.getValue());
            groups.add(group);
        }
        return ok(groups);
    }

    /** A fund record; the remark tells which one it is (the product, the channel, the fee). */
    static JSONObject fundRecord(String type, BigDecimal amount, String result, String time, String remark) {
        JSONObject record = new JSONObject(true);
        record.put("type", type);
        record.put("amount", amount.setScale(2).toPlainString());
        record.put("poundage", "0.00");
        record.put("result", result);
        record.put("time", time);
        record.put("remark", remark);
        return record;
    }

    /** The user's fund records of the type, all or only those with the result. */
    static List<JSONObject> records(JSONObject user, String type, String result) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : list(user, "fundRecords")) {
            if (type.equals(record.getString("type")) && (result.isEmpty() || result.equals(record.getString("result")))) {
                rows.add(record);
            }
        }
        return rows;
    }

    static BigDecimal sum(JSONObject user, String type, String result) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject record : records(user, type, result)) sum = sum.add(record.getBigDecimal("amount"));
        return sum;
    }

    /** A fund record as TransactionRecord reads it: a recharge comes in, the rest go out. */
    static JSONObject dealRow(JSONObject record) {
        boolean in = "recharge".equals(record.getString("type"));
        JSONObject row = new JSONObject(true);
        row.put("fundMode", in ? "充值" : "withdraw".equals(record.getString("type")) ? "提现" : "投资");
        row.put("recordTime", record.getString("time"));
        row.put("formatInAmount", in ? record.getString("amount") : "0.00");
        row.put("formatOutAmount", in ? "0.00" : record.getString("amount"));
        row.put("formatFreezeAmount", "0.00");
        row.put("formatUnfreezeAmount", "0.00");
        return row;
    }

    static JSONObject rechargeBank(JSONObject card) {
        JSONObject bank = new JSONObject(true);
        String number = card.getString("cardNo");
        bank.put("bankname", card.getString("bankName"));
        bank.put("four", number.substring(number.length() - 4));
        bank.put("cardno", number);
        bank.put("bankcord", card.getString("bankCode"));
        bank.put("quota", card.getString("quoto"));
        bank.put("one", card.getString("one"));
        return bank;
    }

    /** The days of the month (yyyy-MM) the user signed in, newest first, as SignBean. */
    static JSONArray signBeans(JSONObject user, String month) {
        JSONArray beans = new JSONArray();
        for (JSONObject sign : list(user, "signs")) {
            String day = sign.getString("day");
            if (!day.startsWith(month)) continue;
            JSONObject bean = new JSONObject(true);
            bean.put("signTime", day.substring(8, 10));
            bean.put("scount", String.valueOf(streak(user, day)));
            bean.put("rewardType", rewardType(user, day));
            bean.put("remark", "签到获得" + SIGN_REWARDS[0] + "阿诺币");
            beans.add(0, bean);
        }
        return beans;
    }

    /** How many days in a row the user has signed in, ending with day. */
    static int streak(JSONObject user, String day) {
        List<String> days = new ArrayList<>();
        for (JSONObject sign : list(user, "signs")) days.add(sign.getString("day"));
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (java.text.ParseException e) {
            throw new RuntimeException(e);
        }
        int count = 0;
        while (days.contains(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()))) {
            count++;
            c.add(Calendar.DATE, -1);
        }
        return count;
    }

    /** "1" on a 5th day in a row, "2" on the 15th and "3" on the 25th day of a month, else "0". */
    static String rewardType(JSONObject user, String day) {
        int inMonth = 0;
        for (JSONObject sign : list(user, "signs")) {
            String other = sign.getString("day");
            if (other.startsWith(day.substring(0, 7)) && other.compareTo(day) <= 0) inMonth++;
        }
        String type = (streak(user, day) == 5 ? "1" : "") + (inMonth == 15 ? "2" : "") + (inMonth == 25 ? "3" : "");
        return type.isEmpty() ? "0" : type;
    }
}
