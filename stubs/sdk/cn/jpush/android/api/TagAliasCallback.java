// Stand-in for the JPush push SDK (cn.jpush.android.api, not served by any registry here):
// the callback that JPushInterface.setAlias answers through.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means the alias (and tags) were set. */
    void gotResult(int code, String alias, Set<String> tags);
}
