// Stand-in for a flat device's window backend: layouts with no display features.
package d1

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2 {
    val listeners = mutableSetOf<Consumer<Any?>>()

    fun b(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        listeners += listener
        executor.execute { listener.accept(listOf<Any>()) }
    }

    fun a(listener: Consumer<Any?>) {
        listeners -= listener
    }
}
