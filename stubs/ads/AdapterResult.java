// Stand-in for the ads SDK's adapter result: the futures of the adapters to run in turn.
package ads;

import java.util.List;

public class AdapterResult {
    public List futures;
}
