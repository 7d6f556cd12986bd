// Stand-in for the sign-in SDK's server record of one second-factor enrollment.
package keys;

public class MfaEnrollment {
    public final String phoneInfo;
    public final Object totpInfo;
    public final String enrollmentId;
    public final String displayName;
    public final long enrolledAt;

    public MfaEnrollment(String phoneInfo, Object totpInfo, String enrollmentId, String displayName, long enrolledAt) {
        this.phoneInfo = phoneInfo;
        this.totpInfo = totpInfo;
        this.enrollmentId = enrollmentId;
        this.displayName = displayName;
        this.enrolledAt = enrolledAt;
    }
}
