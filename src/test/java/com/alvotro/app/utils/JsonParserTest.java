package com.alvotro.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alvotro.app.entity.UserInfo;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonParserTest {

    private static final String REPLY = "{\"returnCode\":0,\"returnData\":{"
            + "\"url\":\"https://bank.example/pay\",\"id\":\"7\",\"username\":\"amy\",\"isSync\":\"1\","
            + "\"page\":[{\"id\":\"1\"},{\"id\":\"2\"}],"
            + "\"bankinfo\":{\"ll\":[{\"id\":\"3\",\"enable\":\"2\"}]}}}";

    @Test
    public void readsCodesStringsBeansAndListsAlongTheReplyPaths() throws JSONException {
        JsonParser parser = new JsonParser(REPLY);
        // A numeric code reads as the text the callers compare with "0".
        assertEquals("0", parser.getString("returnCode"));
        assertEquals("https://bank.example/pay", parser.getNestedString("returnData", "url"));

        UserInfo user = (UserInfo) parser.getObject("returnData", UserInfo.class);
        assertEquals("7", user.getId());
        assertEquals("amy", user.getUsername());
        assertEquals("1", user.getIsSync());

        List<UserInfo> page = parser.getList("returnData", "page", UserInfo.class);
        assertEquals(2, page.size());
        assertEquals("2", page.get(1).getId());
        List<Object> banks = parser.getNestedList("returnData", "bankinfo", "ll", UserInfo.class);
        assertEquals("2", ((UserInfo) banks.get(0)).getEnable());
    }

    @Test
    public void absentOrNullKeysGiveNullAndABodyThatIsNotJsonThrows() throws JSONException {
        JsonParser parser = new JsonParser("{\"returnCode\":\"10001\",\"returnData\":null}");
        assertEquals("10001", parser.getString("returnCode"));
        assertNull(parser.getString("msg"));
        assertNull(parser.getNestedString("returnData", "url"));
        assertNull(parser.getObject("returnData", UserInfo.class));
        assertNull(parser.getList("returnData", "page", UserInfo.class));
        assertNull(parser.getNestedString("returnCode", "url"));
        try {
            new JsonParser("<html>502</html>").getString("returnCode");
            fail();
        } catch (JSONException expected) {
        }
    }
}
