/*
 * b and h build alias bind and unbind requests. Each body is ByteCodec-encoded JSON with action,
 * alias, appid taken from g.c and cid taken from g.u. Without a client id there is no body, and a
 * response that is not JSON throws JSONException.
 */
package com.igexin.push.core.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.igexin.a.b.a;
import com.igexin.push.core.g;

import org.json.JSONException;
import org.junit.Test;

public class AliasRequestTest {

	@Test
	public void bindAndUnbindBodiesDecodeToTheirJson() {
		g.c = "app";
		g.u = "client";
		assertEquals("{\"action\":\"alias_bind\",\"alias\":\"shop\",\"appid\":\"app\",\"cid\":\"client\"}",
				new String(a.c(new b("http://localhost/", "shop").body)));
		assertEquals("{\"action\":\"alias_unbind\",\"alias\":\"shop\",\"appid\":\"app\",\"cid\":\"client\"}",
				new String(a.c(new h("http://localhost/", "shop").body)));
	}

	@Test
	public void noBodyWithoutAClientId() {
		g.c = "app";
		g.u = null;
		assertNull(new b("http://localhost/", "shop").body);
	}

	@Test
	public void responsesAreDecodedAsJson() {
		new b("http://localhost/", "shop").a(a.b("{\"result\":\"ok\"}".getBytes()));
		try {
			new h("http://localhost/", "shop").a(a.b("not json".getBytes()));
			// AssertionError is not an Exception, so it escapes the catch below and fails the
			// test.
			throw new AssertionError("a response that is not JSON was taken");
		} catch (Exception e) {
			// The exact class is compared, so a subclass of JSONException would not pass.
			assertEquals(JSONException.class, e.getClass());
		}
	}
}
