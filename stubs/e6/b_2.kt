// Stand-in for a minified kotlinx.coroutines channel flow over the upstream f.
package e6

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class b_2(val f: Flow<Any?>, val g: CoroutineContext, val h: Int, val i: BufferOverflow)
