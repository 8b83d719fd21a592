/*
 * Registered with the intro WebView under the name backlogin. It exposes no JavaScript methods and
 * only holds the activity.
 */
package com.alvotro.app.activity.main.faxian;

public class BackLoginBridge {
    final ProductionIntruductionActivity activity;

    public BackLoginBridge(ProductionIntruductionActivity productionintruductionactivity) {
        activity = productionintruductionactivity;
    }

}
