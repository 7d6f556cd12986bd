// Stand-in for the ads SDK's URL receiver callback.
package ads;

public interface Receiver {
    boolean processUrl(String url);
}
