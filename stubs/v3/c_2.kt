// Stand-in for a minified kotlinx.coroutines flow class.
package v3

import kotlinx.coroutines.flow.*

class c_2(a: Int, b: Flow<Any?>) : Flow<Any?> by b.distinctUntilChanged()
