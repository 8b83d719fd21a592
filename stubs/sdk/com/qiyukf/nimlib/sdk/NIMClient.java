// Stand-in for the chat SDK's messaging client (com.qiyukf.nimlib.sdk): hands out its services,
// one instance of each.
package com.qiyukf.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

    private NIMClient() {
    }

    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + type.getName(), e);
            }
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }
}
