// Stand-in for the ads SDK's character matcher.
package ads;

public interface CharFilter {
    boolean matches(char c);
}
