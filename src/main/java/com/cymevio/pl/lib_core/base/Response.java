package com.cymevio.pl.lib_core.base;

/**
 * The envelope of every answer from the server, and the result of the local checks of the presenters.
 */
public class Response {
    public boolean success;
    public int errCode;
    public String message;

    public Response() {
    }

    public Response(boolean success, int errCode, String message) {
        this.success = success;
        this.errCode = errCode;
        this.message = message;
    }
}
