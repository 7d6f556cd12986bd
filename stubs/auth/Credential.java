// Stand-in for the sign-in SDK's credential type.
package auth;

public interface Credential {
}
