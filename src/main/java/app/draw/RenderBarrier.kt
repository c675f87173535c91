/*
 * Inserts a reorder or inorder barrier into a Canvas. On API 29 and later the work goes to
 * RenderBarrierApi29. Below that, the two Canvas barrier methods are looked up by reflection on
 * the first call and cached in this object's fields, then invoked on each call. On API 28 the
 * lookup itself goes through a reflective call to Class.getDeclaredMethod. Lookup and invocation
 * errors are swallowed, so a barrier that cannot be resolved or run is silently skipped.
 */
package app.draw

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object RenderBarrier {
    /**
     * Cached lookup results; a method left null makes the matching barrier do nothing.
     */
    private var reorderBarrierMethod: Method? = null
    private var inorderBarrierMethod: Method? = null
    /**
     * Set after the first attempt whether it succeeded or not, so the lookup is never retried;
     * fields keep whatever was resolved before any exception.
     */
    private var barriersResolved = false

    @SuppressLint("SoonBlockedPrivateApi")
    fun applyBarrier(canvas: Canvas, reorder: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RenderBarrierApi29.applyBarrier(canvas, reorder)
        } else {
            if (!barriersResolved) {

                try {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        // On API 28 the canvas methods are looked up through Class.getDeclaredMethod itself
                        val getDeclaredMethodMethod =
                            Class::class.java.getDeclaredMethod(
                                "getDeclaredMethod",
                                String::class.java,
                                arrayOf<Class<*>>()::class.java,
                            )

                        // The empty Class array is the parameter-type list, selecting the
                        // no-argument method; invoke returns Any?, hence the cast.
                        reorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java,
                            "insertReorderBarrier",
                            arrayOf<Class<*>>(),
                        ) as Method?

                        inorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java,
                            "insertInorderBarrier",
                            arrayOf<Class<*>>(),
                        ) as Method?
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                            "insertReorderBarrier",
                        )
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                            "insertInorderBarrier",
                        )
                    }
                    // Lets the methods be invoked even when they are not public.
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (_: IllegalAccessException) {
                } catch (_: InvocationTargetException) {
                } catch (_: NoSuchMethodException) {
                }

                barriersResolved = true
            }

            // Exactly one branch runs, chosen by reorder; an IllegalAccessException or
            // InvocationTargetException here is dropped.
            try {
                if (reorder) {
                    reorderBarrierMethod?.invoke(canvas)
                }
                if (!reorder) {
                    inorderBarrierMethod?.invoke(canvas)
                }
            } catch (_: IllegalAccessException) {
            } catch (_: InvocationTargetException) {
            }
        }
    }
}
