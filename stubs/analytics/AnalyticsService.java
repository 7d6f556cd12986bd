// Stand-in for the analytics SDK's remote service.
package analytics;

import android.os.RemoteException;

public interface AnalyticsService {
    void logLaunch(AppInfo app) throws RemoteException;
}
