// Stand-in for the ads SDK's mediation request info (opaque here).
package ads;

public class RequestInfo {
}
