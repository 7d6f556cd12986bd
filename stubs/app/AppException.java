// Stand-in for the app SDK's base exception.
package app;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
