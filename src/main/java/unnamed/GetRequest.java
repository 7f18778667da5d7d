/*
 * Builds a BaseRequest with method GET from a URL string or an already parsed Uri.
 */
package unnamed;

import android.net.Uri;

public class GetRequest extends BaseRequest {

    public static final String METHOD = "GET";

    public GetRequest(String url) {
        super(Uri.parse(url), METHOD);
    }

    public GetRequest(Uri uri) {
        super(uri, METHOD);
    }
}
