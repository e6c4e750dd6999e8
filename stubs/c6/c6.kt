// Stand-ins for minified kotlinx.coroutines channel classes.
package c6

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlin.coroutines.CoroutineContext

class q_2(override val coroutineContext: CoroutineContext, override val channel: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by channel {
    fun X(start: CoroutineStart, receiver: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        launch(start = start) { receiver.block() }.invokeOnCompletion { channel.close(it) }
    }
}

class c_2(private val queue: Channel<Any?> = Channel(Channel.UNLIMITED)) : Channel<Any?> by queue {
    fun m(element: Any?): Any = queue.trySend(element).let { if (it.isClosed) h_2(it.exceptionOrNull()) else it }
}

open class i_2

class h_2(val a: Throwable?) : i_2()
