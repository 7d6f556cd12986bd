// Stand-in for the sign-in SDK's phone credential; it keeps the phone number and temporary proof.
package auth;

public class PhoneCredential {
    public final String phoneNumber;
    public final String temporaryProof;

    public PhoneCredential(String verificationId, String smsCode, String phoneNumber, String temporaryProof, boolean autoCreate) {
        this.phoneNumber = phoneNumber;
        this.temporaryProof = temporaryProof;
    }
}
