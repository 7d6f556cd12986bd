// Stand-in for Kotlin's Unit value, resumed into a coroutine that takes no input.
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
