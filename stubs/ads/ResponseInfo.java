// Stand-in for the ads SDK's mediation response info (opaque here).
package ads;

public class ResponseInfo {
}
