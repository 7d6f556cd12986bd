// Stand-in for the ads SDK's ad failure callback.
package ads;

import admodel.AdFailure;

public interface FailureReceiver {
    void onAdError(AdFailure failure);
}
