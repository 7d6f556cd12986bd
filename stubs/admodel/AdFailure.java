// Stand-in for the ads SDK's ad failure model: an error code, sent across the binder as a Bundle.
package admodel;

import android.os.Bundle;

public class AdFailure {
    private final int code;

    public AdFailure(int code) {
        this.code = code;
    }

    public Object toParcel() {
        Bundle parcel = new Bundle();
        parcel.putInt("code", code);
        return parcel;
    }
}
