package app.datastore

import kotlinx.coroutines.channels.ProducerScope
import java.util.function.Consumer

/** Tracks window layouts through the device's window backend. */
class LayoutTracker(val backend: d1.a_2)

/** Sends each layout it is given into the producer. */
class LayoutListener(kind: Int, private val producer: ProducerScope<Any?>) : Consumer<Any?> {
    override fun accept(layout: Any?) { producer.trySend(layout) }
}

/** Unregisters the listener from the tracker's backend. */
class ListenerRemover(private val tracker: LayoutTracker, private val listener: LayoutListener) : () -> Unit {
    override fun invoke() = tracker.backend.a(listener)
}
