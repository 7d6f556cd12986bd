// Stand-in for the ads SDK's dependency factory: a new dependency per call.
package ads;

public class DependencyFactory {
    public Dependency get() {
        return new Dependency();
    }
}
