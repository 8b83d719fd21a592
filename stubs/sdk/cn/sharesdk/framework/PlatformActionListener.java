// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry here): the listener
// that a Platform reports a share's outcome to.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
