/*
 * Adapts callback listeners, preference reads and writes, and a store's state to coroutines and
 * flows. Reads emit the store's current state first and then follow its later updates, failing on
 * states they treat as impossible. Writes go to the store's actor queue as a message that carries
 * a CompletableDeferred acknowledgement, and the caller suspends on that deferred until the
 * consumer handles the message.
 */
package app.datastore

import android.app.Activity
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.c0_2
import f0.d0_2
import f0.n0_2
import f0.o0_2
import f0.p0_2
import f0.q0_2
import f0.x0_2
import f0.y0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import settings.SettingsHolder
import settings.StateCallback
import storage.TextWriter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Message for the error raised when readWithDataStore meets a state it treats as impossible.
 */
private const val BUG_MESSAGE =
    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"

/**
 * Needs a ProducerScope receiver, as inside callbackFlow, because awaitClose suspends only within
 * a producer.
 */
suspend fun ProducerScope<Any?>.trackWindowLayout(tracker: LayoutTracker, activity: Activity) {
    val listener = LayoutListener(0, this)
    tracker.backend.b(activity, p0.b_2(), listener)
    // Keeps the producer open until the collector cancels, then unregisters the listener
    awaitClose(ListenerRemover(tracker, listener))
}

/**
 * Takes only the first emitted snapshot and returns default when the flow is empty or the key is
 * absent.
 */
suspend fun <T> SettingsHolder.readPreference(key: Preferences.Key<T>, default: T): T {
    val prefs = store.data.firstOrNull()
    return prefs?.get(key) ?: default
}

/**
 * Returns the Preferences snapshot that results from the edit, with the new value set.
 */
suspend fun SettingsHolder.writePreference(key: Preferences.Key<Long>, value: Long): Preferences =
    store.edit { it[key] = value }

suspend fun TextWriter.prefixList(filePath: String, data: List<String>) {
    // The fixed prefix is joined directly to the formatted list, with no separator between them.
    val prefixedData = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + formatter.format(data)
    write(filePath, prefixedData)
}

suspend fun CoroutineScope.produceAndEmit(collector: FlowCollector<Any?>, flow: ChannelFlow<Any?>) {
    // A capacity of -3 is produced as -2
    val capacity = if (flow.capacity == -3) Channel.BUFFERED else flow.capacity
    val block = a1.b_2(flow, null, 2)
    // Channel.BUFFERED (-2) gives the default buffer size, and the flow's overflow policy decides
    // what happens when the buffer is full.
    val channel = Channel<Any?>(capacity, flow.onBufferOverflow)
    val producer = c6.q_2(newCoroutineContext(flow.context), channel)
    // ATOMIC start means the block begins even if the scope is cancelled before it is dispatched.
    producer.X(CoroutineStart.ATOMIC, producer, block)
    // emitAll consumes the channel, so the producer is cancelled once collection stops or fails.
    collector.emitAll(producer)
}

suspend fun FlowCollector<Any?>.readWithDataStore(store: d0_2) {
    // The first read runs on the store's own context, and its result decides whether to emit, fail
    // or end.
    val state = withContext(store.i.f(), f0.o_2(store, null, 2)) as x0_2
    // Only f0.d_2 emits a value, q0_2 rethrows its stored error, and n0_2 ends the flow with no
    // emission.
    when (state) {
        is f0.d_2 -> emit(state.b)
        is y0_2 -> error(BUG_MESSAGE)
        is q0_2 -> throw state.b
        is n0_2 -> return
        is p0_2 -> error(BUG_MESSAGE)
    }

    // After the current value, keep emitting the store's later updates
    val updates = store.n.h
    val started = a1.c_2(3, f0.o_2(store, null, 0), updates)
    val filtered = a1.c_2(5, started, f0.p_2(2, null))
    val mapped = a1.c_2(4, filtered, StateCallback(state, null, 3))
    val distinct = v3.c_2(5, mapped)
    val completing = d6.i_2(distinct, f0.q_2(store, null))
    emitAll(completing)
}

suspend fun CoroutineScope.readChannel(store: d0_2, transform: suspend (Any?) -> Any?): Any? {
    val ack = CompletableDeferred<Any?>(null)
    val current = store.n.k()
    // A current f0.d_2 is rewrapped as p0_2 before it is sent as the last known state.
    val lastState = if (current is f0.d_2) p0_2(current.a) else current
    val message = o0_2(transform, ack, lastState, coroutineContext)
    val actor = store.r
    // The send does not suspend, and a closed result rethrows its cause or a closed-channel error.
    val state = actor.j.m(message)
    if (state is c6.h_2) {
        throw state.a ?: ClosedSendChannelException("Channel was closed normally")
    }
    check(state !is c6.i_2)

    // Only the sender that finds the queue empty starts the consumer
    if (((actor.k as c0_2).h as AtomicInteger).getAndIncrement() == 0) {
        actor.h.launch(block = a1.b_2(actor, null, 9))
    }

    // Suspends until the consumer completes ack, and an exception it completes ack with is
    // rethrown here.
    return ack.await()
}
