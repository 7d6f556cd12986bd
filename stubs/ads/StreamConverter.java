// Stand-in for the ads SDK's converter of a JSON body to a stream.
package ads;

import org.json.JSONObject;

public interface StreamConverter {
    Object serializeToStream(JSONObject json);
}
