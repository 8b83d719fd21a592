package com.alvotro.app.widget;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideSwitchTest {

    @Test
    public void aTapAsksTheListenerForTheOtherStateAndTheListenerSetsIt() {
        final List<String> calls = new ArrayList<String>();
        SlideSwitch slideSwitch = new SlideSwitch(RuntimeEnvironment.getApplication(), null);
        // As the push settings screen does: opened at start, the listener sets each new state.
        slideSwitch.setOpened(true);
        slideSwitch.setOnStateChangedListener(new SlideSwitch.OnStateChangedListener() {
            @Override
            public void toggleToOn(SlideSwitch view) {
                calls.add("on");
                view.setOpened(true);
            }

            @Override
            public void toggleToOff(SlideSwitch view) {
                calls.add("off");
                view.setOpened(false);
            }
        });

        slideSwitch.performClick();
        slideSwitch.performClick();
        slideSwitch.performClick();
        assertEquals(asList("off", "on", "off"), calls);
    }
}
