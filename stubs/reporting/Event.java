// Stand-in for the reporting SDK's event (opaque here).
package reporting;

public class Event {
}
