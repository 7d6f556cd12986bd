// Stand-in for the ads SDK's service registry: the request manager.
package adcore;

public class AdServices {
    public static final AdServices instance = new AdServices();
    public final RequestManager requestManager = new RequestManager();
}
