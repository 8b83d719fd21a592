package com.alvotro.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresTest {

    @Test
    public void storedUserIsReadBackUnderEveryNameAndClearedOnLogout() {
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.setId("42");
        user.setUsername("amy");
        user.setRealName("Amy Li");
        user.setMobilePhone("13800000000");
        user.setIsSync("1");
        assertTrue(store.addUser(user));

        assertTrue(store.updateMobilePhone("42", "13900000000"));
        UserInfo read = store.getAll().get(0);
        assertEquals("42", read.getId());
        assertEquals("amy", read.getUsername());
        assertEquals("Amy Li", read.getRealName());
        assertEquals("13900000000", read.getMobilePhone());
        assertEquals("1", read.getIsSync());
        assertEquals("42", store.getUserList().get(0).getId());
        assertEquals("42", store.getUserInfos().get(0).getId());

        store.clearUsers();
        assertEquals(0, store.getUsers().size());
    }

    @Test
    public void gestureCodeIsReplacedAsTheGestureScreenDoesIt() {
        SignalCodeStore store = SignalCodeStore.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(store.addSignalCode(new SignalCode("0124", "2024-1-2")));
        // GestureCodeInputListener: clear the old code, then save the new one.
        store.clearSignalCodes();
        assertTrue(store.addSignalCode(new SignalCode("3678", "2024-2-3")));

        assertEquals(1, store.getSignalCodes().size());
        assertEquals("3678", store.getSignalCodes().get(0).getSg_inputcode());
        assertEquals("2024-2-3", store.getSignalCodes().get(0).getSg_inputdate());
        store.clearSignalCodes();
        assertEquals(0, store.getSignalCodes().size());
    }
}
