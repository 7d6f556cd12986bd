// Stand-in for the ads SDK's update target (opaque here).
package ads;

public class UpdateTarget {
}
