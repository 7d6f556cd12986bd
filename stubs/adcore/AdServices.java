// Stand-in for the ads SDK's service registry: the app's AdUtil and the request manager.
package adcore;

import app.core.AdUtil;

public class AdServices {
    public static final AdServices instance = new AdServices();
    public final AdUtil adUtil = new AdUtil();
    public final RequestManager requestManager = new RequestManager();
}
