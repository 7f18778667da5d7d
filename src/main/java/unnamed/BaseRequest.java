package unnamed;

import android.net.Uri;

/**
 * A request to a URI with an HTTP method.
 */
public class BaseRequest {

    private final Uri mUri;
    private final String mMethod;

    public BaseRequest(Uri uri, String method) {
        mUri = uri;
        mMethod = method;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getMethod() {
        return mMethod;
    }
}
