package com.cymevio.pl.lib_core.base;

/**
 * A server answer that carries data.
 */
public class ResponseTag<T> extends Response {
    public T data;
}
