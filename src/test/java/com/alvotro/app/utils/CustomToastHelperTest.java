package com.alvotro.app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.alvotro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomToastHelperTest {

    private static String shownText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void errorToastShowsTheGivenMessageAndTheSharedToastShowsTheNextOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The ids are the numeric ones the request callbacks pass (error icon, "loading_err").
        CustomToastHelper.showToastByResId(context, 2130838007, 2131230900);
        assertEquals(context.getString(R.string.loading_err), shownText());

        // The one shared toast is shown again with the next message (Robolectric's Toast shadow
        // takes setText(int) itself, so the text is read from the shadow here).
        CustomToastHelper.showToastByResId(context, 2130838007, R.string.rushing_err);
        assertEquals(context.getString(R.string.rushing_err), ShadowToast.getTextOfLatestToast());
    }
}
