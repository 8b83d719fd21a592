/*
 * When constructed, sets a process-wide default socket factory for HttpsURLConnection on old
 * Android versions; newer versions are left unchanged.
 */
package welvilio.upload;

import android.os.Build;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import welvilio.logging.LogManager;

/**
 * Below API 20, where TLS 1.2 is not enabled for clients by default, gives HttpsURLConnection a
 * TLS 1.2 context. Certificates are checked as usual.
 */
final class TlsInitializer {
    TlsInitializer() {
        if (Build.VERSION.SDK_INT >= 20) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Null managers and a null random source make the context use the platform defaults.
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // On failure the previous default factory stays in place, and only a log entry records
            // it.
            LogManager.getLogger().error("TLS setup failed", e);
        }
    }
}
