// Stand-in for the DI library's provider interface that every app.di.module factory implements.
package inject;

public interface InstanceProvider<T> {
    T get();
}
