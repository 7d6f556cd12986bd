// Stand-in for the ads SDK's supplier of the signals payload.
package providers;

public interface ValueSupplier {
    Object getSignalsPayload();
}
