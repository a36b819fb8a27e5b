/*
 * Stand-in for the merchant platform's HTTP server (stubs/server): a refused call.
 * Thrown by a Handler; the server answers {"success":false,"err_code":code,"err_msg":msg[,"data":data]}.
 */
package stubserver;

public class ApiError extends Exception {

    /** err_code of an expired or unknown token; the app logs out on it. */
    public static final String TOKEN_EXPIRED = "000006";

    public final String code;
    public final String msg;
    /** Optional data sent along with the failure (null: no data member). */
    public final Object data;

    public ApiError(String code, String msg) {
        this(code, msg, null);
    }

    public ApiError(String code, String msg, Object data) {
        super(code + " " + msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /** The caller's role may not do this. */
    public static ApiError noRight() {
        return new ApiError("200001", "无权限操作");
    }

    /** The session has expired (err_code 000006). */
    public static ApiError tokenExpired() {
        return new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
    }
}
