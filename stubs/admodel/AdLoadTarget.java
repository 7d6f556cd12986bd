// Stand-in for the ads SDK's load target: the binder, the converter and the context of one ad load.
package admodel;

import adclient.AdManagerBinder;
import adclient.RequestConverter;
import android.content.Context;

public class AdLoadTarget {
    public AdManagerBinder manager;
    public RequestConverter converter;
    public Context context;
}
