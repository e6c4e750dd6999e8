// Stand-ins for minified kotlinx.coroutines block and flow operator classes.
package a1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.Continuation

class b_2(val a: Any, b: Continuation<*>?, val c: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (c == 2) (a as ChannelFlow<Any?>).collect { (scope as ProducerScope<Any?>).send(it) } else (a as f0.Actor).loop()
}

class c_2(a: Int, b: Any, c: Any) : Flow<Any?> by when (a) {
    3 -> (c as Flow<Any?>).onStart { (b as suspend (Any?) -> Any?)(this) }
    4 -> (b as Flow<Any?>).transform(c as suspend FlowCollector<Any?>.(Any?) -> Unit)
    else -> (b as Flow<Any?>).takeWhile(c as suspend (Any?) -> Boolean)
}
