// Stand-in for the ads SDK's ad request data (opaque here).
package adclient;

public class AdRequestData {
}
