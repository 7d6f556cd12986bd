// Stand-in for the ads SDK's request converter: the request data is passed on as it is.
package adclient;

import android.content.Context;

public class RequestConverter {
    public static Object convert(Context context, AdRequestData data) {
        return data;
    }
}
