// Stand-ins for minified kotlinx.coroutines flow classes.
package d6

import kotlinx.coroutines.flow.*

typealias q_2 = MutableStateFlow<Any?>

class i_2(a: Flow<Any?>, b: suspend FlowCollector<Any?>.(Throwable?) -> Unit) : Flow<Any?> by a.onCompletion(b)
