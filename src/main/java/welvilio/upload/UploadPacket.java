/*
 * An immutable holder of one upload's target URL, keys, declared length and byte arrays, read back
 * through package-private getters.
 */
package welvilio.upload;

/**
 * One encrypted upload with its raw HTTP request header, queued for BatchPacker.
 */
final class UploadPacket {
    private final String serverUrl;
    private final String key;
    private final String brKey;
    /**
     * Supplied by the creator rather than worked out from body here.
     */
    private final int contentLength;
    /**
     * Both arrays are stored and returned as given, not copied, so the creator and every reader
     * share them.
     */
    private final byte[] headerBytes;
    private final byte[] body;

    UploadPacket(String serverUrl, String key, String brKey, int contentLength, byte[] headerBytes, byte[] body) {
        this.serverUrl = serverUrl;
        this.key = key;
        this.brKey = brKey;
        this.contentLength = contentLength;
        this.headerBytes = headerBytes;
        this.body = body;
    }

    String getServerUrl() {
        return serverUrl;
    }

    String getKey() {
        return key;
    }

    String getBrKey() {
        return brKey;
    }

    int getContentLength() {
        return contentLength;
    }

    byte[] getHeaderBytes() {
        return headerBytes;
    }

    byte[] getBody() {
        return body;
    }
}
