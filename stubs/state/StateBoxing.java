// Stand-in for the coroutine library's unboxing of a job state; states here are stored unboxed.
package state;

public final class StateBoxing {
    public static Object unboxState(Object state) {
        return state;
    }
}
