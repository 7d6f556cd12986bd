// Stand-in for the ads SDK's event tracker (opaque here).
package ads;

public class EventTracker {
}
