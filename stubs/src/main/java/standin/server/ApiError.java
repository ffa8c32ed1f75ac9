package standin.server;

/**
 * Part of the stand-in API server: an error answer. The code is the one the apps handle (their
 * ResponseResult/ApiException read it from meta.code); the HTTP status is its first three digits.
 */
public final class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code) {
        super(String.valueOf(code));
        this.code = code;
    }
}
