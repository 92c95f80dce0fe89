/*
 * A subclass constructor passes the URL and sets the body through b(byte[]); a(byte[]) later takes
 * the response. AliasRequestTest shows that bodies and responses are in ByteCodec form.
 */
package com.igexin.push.f.a;

/**
 * A request to the push server: its URL and the body that the sender posts; a subclass handles
 * the response.
 */
public abstract class b {
    public final String url;
    public byte[] body;

    public b(String url) {
        this.url = url;
    }

    /** Keeps the request body for the sender. */
    public void b(byte[] body) {
        this.body = body;
    }

    public abstract void a(byte[] response);

    public abstract int b();
}
