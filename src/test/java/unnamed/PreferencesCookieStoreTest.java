/*
 * Checks that a cookie added through one PreferencesCookieStore is returned, with its name, value
 * and domain, by a store built later from the same application context, and that clear() on one
 * instance also empties what a later instance loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.util.PreferencesCookieStore;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesCookieStoreTest {

	@Test
	public void cookiesOutliveTheStoreUntilCleared() {
		BasicClientCookie cookie = new BasicClientCookie("uid", "42");
		cookie.setDomain("appserv.example");
		cookie.setPath("/");
		// The store that adds the cookie is dropped at once, so the second instance can only
		// return it if adding persisted it outside the object.
		new PreferencesCookieStore(AppContext.getContext()).addCookie(cookie);

		PreferencesCookieStore again = new PreferencesCookieStore(AppContext.getContext());
		List<Cookie> cookies = again.getCookies();
		assertEquals(1, cookies.size());
		assertEquals("uid", cookies.get(0).getName());
		assertEquals("42", cookies.get(0).getValue());
		assertEquals("appserv.example", cookies.get(0).getDomain());

		again.clear();
		assertTrue(new PreferencesCookieStore(AppContext.getContext()).getCookies().isEmpty());
	}
}
