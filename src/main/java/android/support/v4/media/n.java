/*
 * Forwards incoming browser-service calls into MediaBrowserServiceCompat by wrapping each call's
 * arguments in an object of a one-letter class and passing it to a.c.a, so none of the work runs
 * inside these methods.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

class n {

    final MediaBrowserServiceCompat a;

    n(MediaBrowserServiceCompat service) {

        a = service;
    }

    public void a(String packageName, int uid, Bundle bundle, k callback) {
        // When access$2900 returns false for this package and uid, the call throws at once and
        // nothing is posted to a.c.
        if (!MediaBrowserServiceCompat.access$2900(a, packageName, uid)) {
            throw new IllegalArgumentException((new StringBuilder()).append("Package/uid mismatch: uid=").append(uid).append(" package=").append(packageName).toString());
        } else {
            a.c.a(new o(this, callback, packageName, bundle, uid));
            return;
        }
    }


    public void b(k callback) {
        a.c.a(new t(this, callback));
    }

    public void a(String s, Bundle bundle, k callback) {
        a.c.a(new q(this, callback, s, bundle));
    }

    public void a(String s, ResultReceiver receiver) {
        // An empty or null string, or a null receiver, makes this call do nothing, with no error
        // reported back.
        if (!TextUtils.isEmpty(s) && receiver != null) {
            a.c.a(new s(this, s, receiver));
        }
    }

    public void b(String s, Bundle bundle, k callback) {
        a.c.a(new r(this, callback, s, bundle));
    }

    public void a(k callback) {
        a.c.a(new p(this, callback));
    }
}
