/*
 * A fixed table, in insertion order, from status code strings to Chinese descriptions, built once
 * at class load. Unlisted codes such as "205" map to null.
 */
package com.alvotro.app.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatusMessages {

    // status message map
    public static Map<String, String> STATUS_MESSAGES;

    static {
        STATUS_MESSAGES = new LinkedHashMap<>();
        STATUS_MESSAGES.put("201", "缺少参数");
        STATUS_MESSAGES.put("202", "custom_sn 信息错误");
        STATUS_MESSAGES.put("203", "加密格式错误");
        STATUS_MESSAGES.put("204", "号码归属地找不到");
        STATUS_MESSAGES.put("206", "手机号码不正确");

    }

}
