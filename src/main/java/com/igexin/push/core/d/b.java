/*
 * Builds an alias_bind JSON request when constructed and reads the JSON reply. The constructor
 * calls a(alias) right after super(url), so the request body is set up during construction. The
 * body holds the action, the alias, g.c under "appid" and g.u under "cid"; its bytes go through
 * com.igexin.a.b.a.b and then to the inherited b. The reply bytes go through com.igexin.a.b.a.c
 * and are parsed as JSON.
 */
package com.igexin.push.core.d;

import org.json.JSONObject;

public class b extends com.igexin.push.f.a.b {

    public b(String url, String alias) {
        super(url);
        a(alias);
    }

    public void a(String alias) {
        // If the alias, g.c or g.u is null, nothing is passed to b.
        if (alias != null && com.igexin.push.core.g.c != null && com.igexin.push.core.g.u != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("action", "alias_bind");
                object.put("alias", alias);
                object.put("appid", com.igexin.push.core.g.c);
                object.put("cid", com.igexin.push.core.g.u);

                // Any exception while building or passing the body is swallowed, so construction
                // never fails here.
                b(com.igexin.a.b.a.b(object.toString().getBytes()));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void a(byte[] response) {
        try {
            if (response == null) {
                return;
            }
            // If the reply is not JSON text, the parse error is rethrown unchecked through
            // rethrow.
            String result = new String(com.igexin.a.b.a.c(response));

            JSONObject object = new JSONObject(result);
            if (object.has("result")) {
                String state = object.getString("result");
                if ("ok".equals(state)) {
                }
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public int b() {
        return 0;
    }

    // Rethrows the exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
