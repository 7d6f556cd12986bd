// Stand-in for the ads SDK's signal request (opaque here).
package ads;

public class SignalRequest {
}
