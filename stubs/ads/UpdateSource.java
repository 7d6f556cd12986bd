// Stand-in for the ads SDK's update source (opaque here).
package ads;

public class UpdateSource {
}
