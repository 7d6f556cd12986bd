// Stand-in for the ads SDK's flag key.
package ads;

public class Flag {
}
