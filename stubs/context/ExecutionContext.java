// Stand-in for the coroutine library's context: an immutable map from keys to elements.
package context;

import coroutines.CopyableElementCheck;
import java.util.HashMap;
import java.util.Map;

public class ExecutionContext {
    public static class Key<E> {}

    private final Map<Key<?>, Object> elements;

    protected ExecutionContext(Map<Key<?>, Object> elements) {
        this.elements = Map.copyOf(elements);
    }

    public <E> ExecutionContext(Key<E> key, E element) {
        this(Map.of(key, element));
    }

    @SuppressWarnings("unchecked")
    public <E> E get(Key<E> key) {
        return (E) elements.get(key);
    }

    // Elements of other replace those under the same key; an empty side gives the other unchanged.
    public ExecutionContext plus(ExecutionContext other) {
        if (other.elements.isEmpty()) return this;
        if (elements.isEmpty()) return other;
        Map<Key<?>, Object> merged = new HashMap<>(elements);
        merged.putAll(other.elements);
        return new ExecutionContext(merged);
    }

    public Object fold(Object initial, CopyableElementCheck op) {
        Object acc = initial;
        // Visits elements in no set order, unlike Kotlin's CoroutineContext, whose fold goes left
        // to right through the context.
        for (Object element : elements.values()) acc = op.invoke(acc, element);
        return acc;
    }
}
