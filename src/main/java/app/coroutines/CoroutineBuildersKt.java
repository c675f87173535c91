/*
 * Provides static entry points named async, launch, runBlocking and withContext. Each one passes
 * its arguments unchanged to a static method on f_2 or e_2 and returns that call's result. The
 * $default variants take an extra int and Object after the usual parameters and pass those through
 * as well. The class keeps no state of its own.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public final class CoroutineBuildersKt {
    public static final <T> f0_2<T> async(c0_2 $this$async, CoroutineContext context, CoroutineStart start, qn.p_2<? super c0_2, ? super jn.c_2<? super T>, ? extends Object> callback2) {
        return f_2.a($this$async, context, start, callback2);
    }

    public static f0_2 async$default(c0_2 $this$async, CoroutineContext context, CoroutineStart start, qn.p_2 callback2, int i, Object obj) {
        return f_2.b($this$async, context, start, callback2, i, obj);
    }

    public static final kotlinx.coroutines.v_2 launch(c0_2 $this$launch, CoroutineContext context, CoroutineStart start, qn.p_2<? super c0_2, ? super jn.c_2<? super fn.v_2>, ? extends Object> callback2) {
        return f_2.c($this$launch, context, start, callback2);
    }

    public static kotlinx.coroutines.v_2 launch$default(c0_2 $this$launch, CoroutineContext context, CoroutineStart start, qn.p_2 callback2, int i, Object obj) {
        return f_2.d($this$launch, context, start, callback2, i, obj);
    }

    public static final <T> T runBlocking(CoroutineContext context, qn.p_2<? super c0_2, ? super jn.c_2<? super T>, ? extends Object> callback2) {
        // The cast to T is unchecked because of erasure, so a type mismatch shows up only where
        // the caller uses the returned value.
        return (T) e_2.a(context, callback2);
    }

    public static Object runBlocking$default(CoroutineContext context, qn.p_2 callback2, int i, Object obj) {
        return e_2.b(context, callback2, i, obj);
    }

    /**
     * The continuation comes last and the return type is Object. This matches Kotlin's calling
     * shape for suspend functions, where the result can be either the value itself or a marker
     * meaning the call suspended.
     */
    public static final <T> Object withContext(CoroutineContext context, qn.p_2<? super c0_2, ? super jn.c_2<? super T>, ? extends Object> callback2, jn.c_2<? super T> continuation) {
        return f_2.e(context, callback2, continuation);
    }
}
