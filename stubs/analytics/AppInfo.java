// Stand-in for the analytics SDK's app info (opaque here).
package analytics;

public class AppInfo {
}
