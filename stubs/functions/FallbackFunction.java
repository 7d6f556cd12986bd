// Stand-in for the ads SDK's fallback: a failed step gives a null result, so the chain goes on.
package functions;

import ads.FutureListener;

public class FallbackFunction {
    public FallbackFunction(FutureListener listener, int kind) {
    }

    public Object apply(Throwable error) {
        return null;
    }
}
