// Stand-in for a minified kotlinx.coroutines flow class.
package d6

import kotlinx.coroutines.flow.*

class i_2(a: Flow<Any?>, b: suspend FlowCollector<Any?>.(Throwable?) -> Unit) : Flow<Any?> by a.onCompletion(b)
