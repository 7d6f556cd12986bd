// Stand-in for the ads SDK's hook that sees the request-signals JSON.
package ads;

import org.json.JSONException;

public interface SignalTransformer {
    Object addSignalsToJson(Object json) throws JSONException;
}
