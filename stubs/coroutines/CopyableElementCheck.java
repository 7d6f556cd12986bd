// Stand-in for the coroutine library's fold step that asks whether any context element must be
// copied for a new coroutine; here a copyable element is one that is Cloneable.
package coroutines;

public final class CopyableElementCheck {
    public static final CopyableElementCheck INSTANCE = new CopyableElementCheck();

    public Object invoke(Object found, Object element) {
        return (Boolean) found || element instanceof Cloneable;
    }
}
