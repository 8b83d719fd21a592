/*
 * Checks how JsonParser handles missing and null values. An absent key, a JSON null, and a nested
 * lookup through a string value all give null. A body that is not JSON throws JSONException when
 * it is read.
 */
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonParserTest {

    @Test
    public void absentOrNullKeysGiveNullAndABodyThatIsNotJsonThrows() throws JSONException {
        JsonParser parser = new JsonParser("{\"returnCode\":\"10001\",\"returnData\":null}");
        assertEquals("10001", parser.getString("returnCode"));
        assertNull(parser.getString("msg"));
        // returnData is JSON null, so the nested, object and list reads all give null.
        assertNull(parser.getNestedString("returnData", "url"));
        assertNull(parser.getObject("returnData", UserInfo.class));
        assertNull(parser.getList("returnData", "page", UserInfo.class));
        // returnCode holds a string, not an object, so looking inside it also gives null.
        assertNull(parser.getNestedString("returnCode", "url"));
        try {
            // An HTML error body must throw; reaching fail() means it was parsed.
            new JsonParser("<html>502</html>").getString("returnCode");
            fail();
        } catch (JSONException expected) {
        }
    }
}
