// Stand-in for the sign-in SDK's error table and status-to-exception mapping. Only the
// second-factor entry is filled in; every other code takes the generic internal-error text.
package authapi;

import android.util.Pair;
import android.util.SparseArray;
import app.AppException;
import com.google.android.gms.common.api.Status;

public class AuthErrors {
    public static final SparseArray<Pair<String, String>> errorMessages = new SparseArray<>();

    static {
        errorMessages.put(17078, Pair.create("second-factor-required", "A second factor is needed to finish signing in."));
    }

    public static AppException toException(Status status) {
        return new AppException(formatMessage("Sign-in failed with status " + status.getStatusCode() + ".", status));
    }

    public static String formatMessage(String message, Status status) {
        String detail = status.getStatusMessage();
        return detail == null || detail.isEmpty() ? message : message + " [ " + detail + " ]";
    }

    public static String errorCode(int statusCode) {
        Pair<String, String> entry = errorMessages.get(statusCode);
        return entry != null ? entry.first : "internal-error";
    }
}
