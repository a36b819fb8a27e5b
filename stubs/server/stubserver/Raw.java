/*
 * Stand-in for the merchant platform's HTTP server (stubs/server): a body sent without the envelope
 * (files such as version.json, an APK, an uploaded image).
 */
package stubserver;

import java.nio.charset.StandardCharsets;

public final class Raw {

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public Raw(String contentType, byte[] body) {
        this(200, contentType, body);
    }

    /** 404 for a file (image, page) that is not there. */
    public static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON text sent as it is. */
    public static Raw json(String json) {
        return new Raw("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
