// Stand-in for a minified counter holder.
package androidx.lifecycle

class c0_2 {
    val h = java.util.concurrent.atomic.AtomicInteger()
}
