// Stand-in for the ads SDK's service base type.
package ads;

public class Service {
}
