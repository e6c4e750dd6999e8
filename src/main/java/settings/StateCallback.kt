package settings

import f0.*
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Emits values of data states newer than start; rethrows a failed read. */
class StateCallback(val start: x0_2, b: Continuation<*>?, c: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, state: Any?) = when (state) {
        is d_2 -> if (state.a > (start as d_2).a) collector.emit(state.b) else Unit
        is q0_2 -> throw state.b
        else -> error("Unexpected state: $state")
    }
}
