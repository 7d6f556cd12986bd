// Stand-in for the sign-in SDK's error-string mapping: every error string becomes a general error
// status that carries the string.
package authimpl;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class StatusCodes {
    public static Status fromErrorString(String error) {
        return new Status(CommonStatusCodes.ERROR, error);
    }
}
