// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

/**
 * A failed call: becomes the envelope {"success": false, "error_code": code, "error_msg": message}.
 * The codes are those of the app's com.lorbedor.data.util.ErrorCode.
 */
public class ApiError extends RuntimeException {

    // The values of com.lorbedor.data.util.ErrorCode that this server answers with.
    public static final int COM_LOSE_PARAM = 10001;
    public static final int COM_BAD_PARAM = 10002;
    public static final int COM_NEED_AUTH = 10003;
    public static final int COM_NEED_PAY = 10004;
    public static final int COM_LOSE_AUTH = 10005;
    public static final int COM_NO_EXIST = 10007;
    public static final int BASE_BAD_TOKEN = 10101;
    public static final int BASE_DISABLED_TOKEN = 10105;
    public static final int BAD_PASSWORD_OR_ACCOUNT = 10110;
    public static final int NOT_FOUND = 404;
    public static final int METHOD_NOT_ALLOWED = 405;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
