/*
 * Stand-in backend server (see BackendServer): the endpoints of the start screen and the home
 * tab.
 */
package standin.server;

import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.protobuf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class HomeEndpoints {

    static void register() {
        // https://app.lending.example (NewMainActivity) and http://updates.example (AppUpdater)
        json("home/getAndroidVersion", request -> ok(State.data.getJSONObject("version")));
        // AppUpdater2.downloadApk: the update package at the reply's downLoadURL (no real package is built here)
        protobuf("download/app.apk", request -> ("stand-in update package, version "
                + State.data.getJSONObject("version").getString("version")).getBytes(StandardCharsets.UTF_8));

        // FragmentMain.loadBanners: home[] {imgPath, url, needLogin}, advertisement, suspension
        json("user/getBannerList", request -> ok(State.data.getJSONObject("banners")));

        // FragmentMain.loadHomeIndex: the featured product (the first one open to invest, else the
        // first), and what the customer has invested so far.
        json("home/indexThree", request -> {
            JSONArray products = State.data.getJSONArray("products");
            JSONObject product = products.getJSONObject(0);
            for (int i = products.size() - 1; i >= 0; i--) {
                if ("0".equals(products.getJSONObject(i).getString("borrowStatus"))) product = products.getJSONObject(i);
            }
            BigDecimal amount = product.getBigDecimal("amount");
            BigDecimal invested = product.getBigDecimal("hasInvest");
            JSONObject borrow = new JSONObject(true);
            borrow.putAll(product);
            borrow.put("borrowTitle", URLEncoder.encode(product.getString("borrowTitle"), "UTF-8"));
            borrow.put("investNum", amount.subtract(invested).setScale(2).toPlainString());
            borrow.put("schedules", invested.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.DOWN).toPlainString());
            JSONObject user = State.userById(request.param("customerId"));
            JSONObject data = new JSONObject(true);
            data.put("investSum", user == null ? "0" : user.getString("investSum"));
            data.put("borrow", borrow);
            return ok(data);
        });

        // NewRegisterOneActivity (registerRewardAmount), RechargeSuccessActivity (the details):
        // the amount is what the cash coupons (type 1) and bonuses (type 2) of a new user sum to.
        json("home/getRegisterReward", request -> {
            JSONObject rewards = State.data.getJSONObject("rewards");
            BigDecimal sum = BigDecimal.ZERO;
            JSONArray register = rewards.getJSONArray("registerRewardDetails");
            for (int i = 0; i < register.size(); i++) {
                JSONObject reward = register.getJSONObject(i);
                if ("1".equals(reward.getString("type")) || "2".equals(reward.getString("type"))) {
                    sum = sum.add(reward.getBigDecimal("amount").multiply(reward.getBigDecimal("num")));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("registerRewardAmount", sum.stripTrailingZeros().toPlainString());
            data.putAll(rewards);
            return ok(data);
        });
    }
}
