/*
 * Checks that a GetRequest built from a URL string and one built from the parsed Uri agree. Both
 * must use method GET and hold equal Uris, with query parameter v readable as 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetRequestTest {

    @Test
    public void urlStringAndUriGiveTheSameGetRequest() {
        GetRequest fromString = new GetRequest("https://example.com/config?v=2");
        GetRequest fromUri = new GetRequest(Uri.parse("https://example.com/config?v=2"));

        assertEquals("GET", fromString.getMethod());
        assertEquals("2", fromString.getUri().getQueryParameter("v"));
        assertEquals(fromString.getUri(), fromUri.getUri());
        assertEquals("GET", fromUri.getMethod());
    }
}
