// Stand-in for the ads SDK's optional extension type.
package ads;

public interface Extension {
}
