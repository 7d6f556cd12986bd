// Stand-in for the app SDK's app instance: a named app.
package app;

public class AppInstance {
    public String name;

    public void ensureValid() {
        if (name == null) {
            throw new IllegalStateException("AppInstance has no name");
        }
    }
}
