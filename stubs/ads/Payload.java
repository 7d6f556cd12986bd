// Stand-in for the ads SDK's event payload (opaque here).
package ads;

public class Payload {
}
