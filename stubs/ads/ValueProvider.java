// Stand-in for the ads SDK's service provider callback.
package ads;

public interface ValueProvider {
    Service get();
}
