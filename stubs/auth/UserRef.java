// Stand-in for the sign-in SDK's user reference (opaque here).
package auth;

public class UserRef {
}
