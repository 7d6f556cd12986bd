// Stand-in for the SDK's object wrapper handed across the binder.
package wrappers;

public interface ObjectHandle {
}
