/*
 * Stand-in backend server (see BackendServer): the money screens' endpoints. A product's detail,
 * its investment records, the account and coupons to invest with, the account overview, the loan
 * calculator, claim transfers, and the escrow (HF) operations: open account, recharge, withdraw,
 * invest, buy a claim.
 *
 * The escrow's own web pages are an outside service and are not rebuilt. Each HF endpoint checks
 * the request against the state, books the operation at once (the stand-in escrow takes the user's
 * confirmation as given) and answers with the escrow page's address and the form to post to it;
 * the page's call back into the app (backhome.clickOnAndroid) comes only from a test or the start.
 * A recharge is a payment: the escrow's page takes none unless a test has said so
 * (BackendServer.answerPaid), so only then is it booked.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.urlEncoded;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MoneyEndpoints {

    /** The least a product takes in one investment. */
    static final BigDecimal MIN_INVEST = new BigDecimal("100");
    /** The withdrawal fee, as the withdrawal screen shows it: 0.18 percent of the amount, 1.00 at least. */
    static final BigDecimal WITHDRAW_RATE = new BigDecimal("0.0018");
    static final BigDecimal MIN_WITHDRAW_FEE = new BigDecimal("1.00");

    static void register() {
        // NewMoneyDetailActivity (BorrowDetailCallback): the product, and the floating icon.
        json("invest/borrowDetail", request -> {
            JSONObject product = product(request.param("borrowId"));
            if (product == null) return fail("10010");
            JSONObject data = new JSONObject(true);
            data.put("borrow", borrow(product));
            data.put("suspension", State.data.getJSONObject("banners").getJSONObject("suspension"));
            return ok(data);
        });

        // The product's investments, newest first: {totalNum, page}.
        json("invest/investRecord", request -> {
            JSONObject product = product(request.param("borrowId"));
            if (product == null) return fail("10010");
            List<JSONObject> records = Ui2Endpoints.list(product, "records");
            JSONObject data = Ui2Endpoints.page(records, request.param("page"), request.param("pageCount"));
            data.put("totalNum", String.valueOf(records.size()));
            return ok(data);
        });

        // The balance and the customer's unused coupons: cash vouchers (type 3), add-interest
        // coupons (type 1) and bonuses (type 2) of the seed's myRewards.
        json("invest/investPage", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            JSONObject account = new JSONObject(true);
            account.put("formatUsableSum", new DecimalFormat("#,##0.00").format(user.getBigDecimal("usableSum")));
            JSONObject data = new JSONObject(true);
            data.put("customerAccount", account);
            data.put("voucherList", coupons(user, "3"));
            data.put("addList", coupons(user, "1"));
            data.put("bonusesList", coupons(user, "2"));
            return ok(data);
        });

        // NewAccountOverviewActivity (and the recharge screen's balance): the account's figures.
        json("user/accountInfo", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            BigDecimal dueinInterest = user.getBigDecimal("dueinInterest");
            BigDecimal hasInterest = amount(user.getString("hasInterest"));
            JSONObject data = new JSONObject(true);
            data.put("usableAmt", money(user.getBigDecimal("usableSum")));
            data.put("dueinAmt", money(user.getBigDecimal("dueinPrincipal")));
            data.put("dueinInterest", money(dueinInterest));
            data.put("hasInterest", money(hasInterest));
            data.put("newTotalAmt", money(user.getBigDecimal("usableSum").add(amount(user.getString("freezeSum")))
                    .add(user.getBigDecimal("dueinPrincipal")).add(dueinInterest)));
            data.put("newTotalProfit", money(hasInterest.add(dueinInterest)));
            data.put("sumVoucher", money(used(user, "3", "main")));
            data.put("sumAddInterest", money(used(user, "1", "income")));
            data.put("sumBonus", money(used(user, "2", "main")));
            BigDecimal saved = BigDecimal.ZERO;
            for (JSONObject record : Ui2Endpoints.list(user, "fundRecords")) saved = saved.add(amount(record.getString("saved")));
            data.put("coupon", money(saved));
            return ok(data);
        });

        // LoanCalcFragment: the interest of a loan. By days on a 360-day year; by months either
        // interest-only (repayWay 1, 3) or equal instalments (repayWay 5).
        json("invest/incomeCalculate1", request -> {
            BigDecimal sum = amount(request.param("borrowSum"));
            double rate = amount(request.param("yearRate")).doubleValue() / 100;
            int term = Integer.parseInt(request.param("borrowTime"));
            String way = request.param("repayWay");
            if (sum.signum() <= 0 || rate <= 0 || term <= 0) return fail("10030");
            double interest;
            if ("1".equals(request.param("isDayThe"))) {
                interest = sum.doubleValue() * rate / 360 * term;
            } else if ("1".equals(way) || "3".equals(way)) {
                interest = sum.doubleValue() * rate / 12 * term;
            } else if ("5".equals(way)) {
                double i = rate / 12;
                double instalment = sum.doubleValue() * i * Math.pow(1 + i, term) / (Math.pow(1 + i, term) - 1);
                interest = instalment * term - sum.doubleValue();
            } else {
                return fail("10030");
            }
            JSONObject data = new JSONObject(true);
            data.put("sum", money(BigDecimal.valueOf(interest)));
            data.put("result", "1");
            return ok(data);
        });

        // HfOpenAccountActivity: opens the escrow account; "20004" when it is open already.
        urlEncoded("hf/openAccount", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            if ("1".equals(user.getString("isSync"))) return fail("20004");
            user.put("isSync", "1");
            return escrowPage("openAccount", user, null);
        });

        // HfRechargeNormalActivity: the amount reaches the balance once the page has taken the
        // payment, which it does only when a test has said so (BackendServer.answerPaid).
        urlEncoded("hf/recharge", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            BigDecimal amount = amount(request.param("amount"));
            if (!"1".equals(user.getString("isSync"))) return fail("50003");
            if (amount.signum() <= 0) return fail("20010");
            if (State.rechargesPaid) {
                user.put("usableSum", money(user.getBigDecimal("usableSum").add(amount)));
                Ui2Endpoints.array(user, "fundRecords").add(0, Ui2Endpoints.fundRecord("recharge", amount, "1", Ui2Endpoints.now("yyyy-MM-dd HH:mm:ss"), "存管账户充值"));
            }
            return escrowPage("recharge", user, amount);
        });

        // HfTiXianActivity: "20001" without an escrow account; the amount leaves the balance. The
        // fee is the one the screen showed: WITHDRAW_RATE of the amount, less the percentage
        // (ratio) of a withdrawal coupon, which is used up, when the full fee is over 1.00; and
        // MIN_WITHDRAW_FEE at least; computed in doubles and rounded as the screen does.
        urlEncoded("hf/withdraw", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            if (!"1".equals(user.getString("isSync"))) return fail("20001");
            BigDecimal amount = amount(request.param("amount"));
            if (amount.signum() <= 0 || amount.compareTo(user.getBigDecimal("usableSum")) > 0) return fail("20002");
            BigDecimal full = new BigDecimal(amount.doubleValue() * WITHDRAW_RATE.doubleValue()), fee = full;
            JSONArray coupons = Ui2Endpoints.array(user, "withdrawCoupons");
            for (int i = 0; i < coupons.size() && full.compareTo(BigDecimal.ONE) > 0; i++) {
                if (coupons.getJSONObject(i).getString("id").equals(request.param("couponId"))) {
                    BigDecimal ratio = coupons.getJSONObject(i).getBigDecimal("ratio");
                    fee = new BigDecimal(full.doubleValue() * (1 - ratio.doubleValue() / 100));
                    coupons.remove(i);
                    break;
                }
            }
            fee = fee.max(MIN_WITHDRAW_FEE).setScale(2, RoundingMode.HALF_EVEN);
            JSONObject record = Ui2Endpoints.fundRecord("withdraw", amount, "1", Ui2Endpoints.now("yyyy-MM-dd HH:mm:ss"), "手续费" + fee + "元");
            record.put("poundage", fee.toPlainString());
            BigDecimal saved = full.max(MIN_WITHDRAW_FEE).setScale(2, RoundingMode.HALF_EVEN).subtract(fee);
            if (saved.signum() > 0) record.put("saved", money(saved));
            user.put("usableSum", money(user.getBigDecimal("usableSum").subtract(amount)));
            Ui2Endpoints.array(user, "fundRecords").add(0, record);
            return escrowPage("withdraw", user, amount);
        });

        // HfInvestActivity: an investment in an open product, at least MIN_INVEST, at most what is
        // still open and what the balance holds less the cash vouchers used.
        urlEncoded("hf/invest", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            if (!"1".equals(user.getString("isSync"))) return fail("50003");
            JSONObject product = product(request.param("borrowId"));
            BigDecimal amount = amount(request.param("amount"));
            if (product == null || !"0".equals(product.getString("borrowStatus")) || amount.compareTo(MIN_INVEST) < 0) {
                return fail("10024");
            }
            BigDecimal open = product.getBigDecimal("amount").subtract(product.getBigDecimal("hasInvest"));
            if (amount.compareTo(open) > 0) return fail("100231");
            List<JSONObject> coupons = new ArrayList<>();
            JSONArray couponIds = new JSONArray();
            for (String id : (request.param("voucherIds") + "," + request.param("addId") + "," + request.param("bonusId")).split(",")) {
                JSONObject coupon = coupon(user, id);
                if (coupon != null) {
                    coupons.add(coupon);
                    couponIds.add(id);
                }
            }
            BigDecimal pay = amount, rate = product.getBigDecimal("annualRate").add(product.getBigDecimal("interest"));
            for (JSONObject coupon : coupons) {
                if ("3".equals(coupon.getString("type"))) pay = pay.subtract(coupon.getBigDecimal("main"));
                if ("1".equals(coupon.getString("type"))) rate = rate.add(coupon.getBigDecimal("main"));
            }
            if (pay.compareTo(user.getBigDecimal("usableSum")) > 0) return fail("10023");
            BigDecimal days = new BigDecimal(days(product));
            BigDecimal interest = amount.multiply(rate).multiply(days).divide(new BigDecimal("36000"), 2, RoundingMode.HALF_UP);
            for (JSONObject coupon : coupons) {
                coupon.put("usestatus", "3");
                if ("1".equals(coupon.getString("type"))) {
                    coupon.put("income", money(amount.multiply(coupon.getBigDecimal("main")).multiply(days).divide(new BigDecimal("36000"), 2, RoundingMode.HALF_UP)));
                }
                if ("2".equals(coupon.getString("type"))) interest = interest.add(coupon.getBigDecimal("main"));
            }
            BigDecimal invested = product.getBigDecimal("hasInvest").add(amount);
            product.put("hasInvest", invested.toPlainString());
            if (invested.compareTo(product.getBigDecimal("amount")) == 0) product.put("borrowStatus", "5");
            user.put("usableSum", money(user.getBigDecimal("usableSum").subtract(pay)));
            user.put("investSum", money(user.getBigDecimal("investSum").add(amount)));
            user.put("dueinPrincipal", money(user.getBigDecimal("dueinPrincipal").add(amount)));
            user.put("dueinInterest", money(user.getBigDecimal("dueinInterest").add(interest)));
            String time = Ui2Endpoints.now("yyyy-MM-dd HH:mm:ss");
            Ui2Endpoints.array(user, "fundRecords").add(0, Ui2Endpoints.fundRecord("invest", pay, "1", time, product.getString("borrowTitle")));
            JSONObject investment = new JSONObject(true);
            investment.put("id", String.valueOf(Ui2Endpoints.array(user, "investments").size() + 1));
            for (String key : new String[] {"borrowWay", "borrowTitle", "annualRate", "deadline", "isDayThe"}) investment.put(key, product.getString(key));
            investment.put("realAmount", money(amount));
            investment.put("borrowStatus", "5");
            investment.put("couponIds", couponIds);
            Ui2Endpoints.array(user, "investments").add(0, investment);
            JSONObject record = new JSONObject(true);
            record.put("username", user.getString("username"));
            record.put("mobilePhone", user.getString("mobilePhone"));
            record.put("investAmount", money(amount));
            record.put("investTime", time);
            record.put("channel", request.param("clientType"));
            Ui2Endpoints.array(product, "records").add(0, record);
            return escrowPage("invest", user, amount);
        });

        // NewClaimsDetalsActivity: a claim transfer of the seed's credits, with the customer's balance.
        json("credit/creditAssginDetail", request -> {
            JSONObject credit = credit(request.param("transferId"));
            if (credit == null) return fail("10010");
            JSONObject user = Ui2Endpoints.user(request);
            BigDecimal residual = residual(credit);
            JSONObject claim = new JSONObject(true);
            for (String key : new String[] {"id", "title", "apr", "amount", "status", "date"}) claim.put(key, credit.getString(key));
            claim.put("residualDate", credit.getString("date"));
            claim.put("months", credit.getString("date").replaceAll("\\D", ""));
            claim.put("residualAmount", money(residual));
            claim.put("schedule", String.valueOf(100 - residual.multiply(BigDecimal.valueOf(100)).divide(credit.getBigDecimal("amount"), 0, RoundingMode.UP).intValue()));
            claim.put("statusName", residual.signum() == 0 ? "转让完毕" : "转让中");
            claim.put("isSelf", "0");
            claim.put("discount", "0");
            claim.put("repaymentType", "1");
            claim.put("time", "0");
            claim.put("customerMoney", user == null ? "0.00" : user.getString("usableSum"));
            return ok(claim);
        });

        // The buyers of a claim transfer, newest first: {total, page}.
        json("credit/transferInvestList", request -> {
            JSONObject credit = credit(request.param("transferId"));
            if (credit == null) return fail("10010");
            List<JSONObject> records = Ui2Endpoints.list(credit, "records");
            JSONObject data = Ui2Endpoints.page(records, request.param("page"), "");
            data.put("total", String.valueOf(records.size()));
            return ok(data);
        });

        // HfClaimsInvestActivity: buys part of a claim on sale (status 3, the one whose buy button
        // NewClaimsDetalsActivity leaves enabled); at least MIN_INVEST unless less is left, at most
        // what is left and what the balance holds. The purchase joins the customer's transfers
        // (status "2", the claim records' 转让记录 tab).
        urlEncoded("hf/creditInvest", request -> {
            JSONObject user = Ui2Endpoints.user(request);
            if (user == null) return fail("10900");
            if (!"1".equals(user.getString("isSync"))) return fail("50003");
            JSONObject credit = credit(request.param("transferId"));
            BigDecimal amount = amount(request.param("amount"));
            if (credit == null || credit.getIntValue("status") != 3 || amount.signum() <= 0) return fail("10024");
            BigDecimal residual = residual(credit);
            if (amount.compareTo(residual) > 0) return fail("100231");
            if (amount.compareTo(MIN_INVEST) < 0 && residual.compareTo(MIN_INVEST) >= 0) return fail("10024");
            if (amount.compareTo(user.getBigDecimal("usableSum")) > 0) return fail("10023");
            credit.put("residualAmount", money(residual.subtract(amount)));
            user.put("usableSum", money(user.getBigDecimal("usableSum").subtract(amount)));
            user.put("dueinPrincipal", money(user.getBigDecimal("dueinPrincipal").add(amount)));
            String time = Ui2Endpoints.now("yyyy-MM-dd HH:mm:ss");
            Ui2Endpoints.array(user, "fundRecords").add(0, Ui2Endpoints.fundRecord("invest", amount, "1", time, credit.getString("title")));
            JSONObject transfer = new JSONObject(true);
            for (String key : new String[] {"title", "apr"}) transfer.put(key, credit.getString(key));
            transfer.put("investAmount", money(amount));
            transfer.put("dateCount", credit.getString("date"));
            transfer.put("status", "2");
            Ui2Endpoints.array(user, "transfers").add(0, transfer);
            JSONObject record = new JSONObject(true);
            record.put("invester", user.getString("username"));
            record.put("investAmount", money(amount));
            record.put("source", request.param("clientType"));
            record.put("time", time);
            Ui2Endpoints.array(credit, "records").add(0, record);
            return escrowPage("creditInvest", user, amount);
        });
    }

    static JSONObject credit(String id) {
        JSONArray credits = State.data.getJSONArray("credits");
        for (int i = 0; i < credits.size(); i++) {
            if (credits.getJSONObject(i).getString("id").equals(id)) return credits.getJSONObject(i);
        }
        return null;
    }

    /** What is left of a claim: at first the part of the seed's amount its loanSchedule has not sold. */
    static BigDecimal residual(JSONObject credit) {
        if (credit.getString("residualAmount") != null) return credit.getBigDecimal("residualAmount");
        return credit.getBigDecimal("amount").multiply(BigDecimal.valueOf(100 - credit.getIntValue("loanSchedule"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
    }

    static JSONObject product(String id) {
        JSONArray products = State.data.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            if (products.getJSONObject(i).getString("id").equals(id)) return products.getJSONObject(i);
        }
        return null;
    }

    /** A product's term in days: months count 30 days. */
    static int days(JSONObject product) {
        return Integer.parseInt(product.getString("remainTime")) * ("2".equals(product.getString("isDayThe")) ? 30 : 1);
    }

    /**
     * The product as BorrowDetail reads it: investAmt is what is still open, schedules the part
     * invested in percent. Products marked special take no coupons; day products repay all at the
     * end (paymentMode 3), month products pay interest monthly (1).
     */
    static JSONObject borrow(JSONObject product) {
        BigDecimal amount = product.getBigDecimal("amount");
        BigDecimal invested = product.getBigDecimal("hasInvest");
        JSONObject borrow = new JSONObject(true);
        for (String key : new String[] {"id", "borrowTitle", "annualRate", "interest", "deadline", "isDayThe", "borrowWay",
                "productType", "borrowStatus", "special", "maxTenderedSum"}) {
            borrow.put(key, product.getString(key));
        }
        borrow.put("borrowAmt", money(amount));
        borrow.put("investAmt", money(amount.subtract(invested)));
        borrow.put("schedules", invested.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.DOWN).toPlainString());
        borrow.put("remainingDate", String.valueOf(days(product)));
        borrow.put("minTenderedSum", MIN_INVEST.toPlainString());
        borrow.put("paymentMode", "1".equals(product.getString("isDayThe")) ? "3" : "1");
        String coupons = "1".equals(product.getString("special")) ? "0" : "1";
        borrow.put("voucherUsed", coupons);
        borrow.put("addUsed", coupons);
        borrow.put("bonusUsed", coupons);
        return borrow;
    }

    /** The customer's unused rewards of the type, as MyTreasureVoucher reads them; the id is the reward's place. */
    static JSONArray coupons(JSONObject user, String type) {
        JSONArray coupons = new JSONArray();
        JSONArray rewards = State.data.getJSONArray("myRewards");
        for (int i = 0; i < rewards.size(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            if (!user.getString("id").equals(reward.getString("customerId")) || !type.equals(reward.getString("type"))
                    || !"1".equals(reward.getString("usestatus"))) {
                continue;
            }
            Matcher least = Pattern.compile("满(\\d+)元").matcher(reward.getString("rule"));
            JSONObject coupon = new JSONObject(true);
            coupon.put("id", String.valueOf(i + 1));
            coupon.put("preferentialAmt", reward.getString("main"));
            coupon.put("end_time", reward.getString("endtime"));
            coupon.put("lag", reward.getString("lag"));
            coupon.put("rule", reward.getString("rule"));
            coupon.put("minreqinvamt", least.find() ? least.group(1) : "0");
            coupon.put("productterm", "0");
            coupon.put("isrecommend", "0");
            coupons.add(coupon);
        }
        return coupons;
    }

    /** The customer's unused reward with the id coupons() gave it, or null. */
    static JSONObject coupon(JSONObject user, String id) {
        if (!id.matches("\\d+")) return null;
        JSONArray rewards = State.data.getJSONArray("myRewards");
        int index = Integer.parseInt(id) - 1;
        if (index < 0 || index >= rewards.size()) return null;
        JSONObject reward = rewards.getJSONObject(index);
        boolean mine = user.getString("id").equals(reward.getString("customerId")) && "1".equals(reward.getString("usestatus"));
        return mine ? reward : null;
    }

    /** The sum of the field over the customer's used rewards of the type. */
    static BigDecimal used(JSONObject user, String type, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject reward : Ui2Endpoints.ofCustomer("myRewards", user)) {
            if (type.equals(reward.getString("type")) && "3".equals(reward.getString("usestatus"))) sum = sum.add(amount(reward.getString(field)));
        }
        return sum;
    }

    /** The escrow's page for the operation and the form the app posts to it. */
    static JSONObject escrowPage(String operation, JSONObject user, BigDecimal amount) {
        JSONObject data = new JSONObject(true);
        data.put("url", "https://m.lending.example/hf/" + operation + "Page");
        data.put("postData", "customerId=" + user.getString("id") + (amount == null ? "" : "&amount=" + money(amount)));
        return ok(data);
    }

    /** A figure as the app sends or stores it; blank or absent counts as zero. */
    static BigDecimal amount(String text) {
        return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.replace(",", "").trim());
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
