// Stand-in for the chat SDK's internal state (com.qiyukf.unicorn): what Unicorn.init was given.
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;

public final class UnicornManager {

    private static Context context;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static final EvaluationManager EVALUATION_MANAGER = new EvaluationManager();

    private UnicornManager() {
    }

    public static void init(Context context, YSFOptions options, UnicornImageLoader imageLoader) {
        UnicornManager.context = context;
        UnicornManager.options = options;
        UnicornManager.imageLoader = imageLoader;
    }

    public static Context getContext() {
        return context;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static EvaluationManager getEvaluationManager() {
        return EVALUATION_MANAGER;
    }
}
