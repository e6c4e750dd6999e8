// Stand-in for DataStore's minified in-memory store, its states, update actor and flow steps.
package f0

import androidx.lifecycle.c0_2
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.*

sealed class x0_2
object y0_2 : x0_2()
class d_2(val a: Int, val b: Any?) : x0_2()
class p0_2(val a: Int) : x0_2()
class q0_2(val b: Throwable) : x0_2()
object n0_2 : x0_2()

class o0_2(val a: suspend (Any?) -> Any?, val b: CompletableDeferred<Any?>, val c: x0_2, val d: CoroutineContext)

class d0_2(state: x0_2) {
    val i = StoreScope()
    val n = StateHolder(state)
    val collectors = AtomicInteger()
    val r = Actor(this)
}

class StoreScope : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    fun f() = coroutineContext
}

class StateHolder(state: x0_2) {
    val h = MutableStateFlow<Any?>(state)
    fun k() = h.value as x0_2
}

class Actor(private val store: d0_2) {
    val h = store.i
    val j = c6.c_2()
    val k = c0_2()

    suspend fun loop() {
        do {
            val message = j.receive() as o0_2
            message.b.completeWith(runCatching {
                // A state other than d_2 fails this cast and completes the update with that error,
                // whereas DataStore first reads the data when nothing has been read yet or the
                // last read failed.
                val current = store.n.k() as d_2
                withContext(message.d) { message.a(current.b) }.also { if (it != current.b) store.n.h.value = d_2(current.a + 1, it) }
            })
        } while (k.h.decrementAndGet() != 0)
    }
}

class o_2(val a: d0_2, b: Continuation<*>?, val c: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any = if (c == 2) a.n.k() else a.collectors.incrementAndGet()
}

class p_2(a: Int, b: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = state !is n0_2
}

class q_2(val a: d0_2, b: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) { a.collectors.decrementAndGet() }
}
