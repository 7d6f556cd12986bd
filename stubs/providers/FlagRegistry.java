// Stand-in for the ads SDK's flag registry; ALL is a token that nothing here reads.
package providers;

public final class FlagRegistry {
    public static final Object ALL = new Object();
}
