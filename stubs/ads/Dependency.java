// Stand-in for a dependency of the ads SDK's services (opaque here).
package ads;

public class Dependency {
}
