// Stand-in for the ads SDK's client registry: a flag store read by flag key.
package adclient;

import ads.Flag;
import java.util.HashMap;
import java.util.Map;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final Map<Flag, Object> flagStore = new HashMap<>();
}
