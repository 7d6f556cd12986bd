// Stand-in for the ads SDK's signal source: holds its fetcher.
package ads;

public class SignalSource {
    public SignalFetcher fetcher;
}
