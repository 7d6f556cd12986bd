// Stand-in for the ads SDK's update event (opaque here).
package ads;

public class Update {
}
