package com.cymevio.pl.stub;

/**
 * The app's answer envelope: success, errCode, message and data.
 */
public class Reply {
    public final boolean success;
    public final int errCode;
    public final String message;
    public final Object data;

    private Reply(boolean success, int errCode, String message, Object data) {
        this.success = success;
        this.errCode = errCode;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(true, 0, "", data);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(int errCode, String message) {
        return new Reply(false, errCode, message, null);
    }
}
