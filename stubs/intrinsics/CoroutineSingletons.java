// Stand-in for the coroutine intrinsics' marker returned by a suspended call.
package intrinsics;

public enum CoroutineSingletons { COROUTINE_SUSPENDED }
