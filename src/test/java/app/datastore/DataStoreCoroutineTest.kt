/*
 * Runs the app's coroutine helpers against small in-memory backends and a real preferences file.
 * Window tracking is checked for its first layout and for removing its listener afterwards.
 * Preferences are checked for the default first and then for a written value. The list writer is
 * checked for its exact file text. The store readers are checked for values in update order, a
 * rethrown read failure, an empty end state and a closed update channel.
 */
package app.datastore

import android.app.Activity
import androidx.datastore.preferences.core.*
import f0.*
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.internal.ChannelFlow
import org.junit.Assert.*
import org.junit.Test
import org.mockito.Mockito.mock
import settings.SettingsHolder
import storage.TextWriter
import java.io.File

class DataStoreCoroutineTest {
    @Test
    fun trackWindowLayout() = runBlocking {
        val tracker = LayoutTracker(d1.a_2())
        // The first layout ends the flow, and the listener set must then be empty, so cancelling
        // the flow has to unregister the listener.
        assertEquals(listOf<Any>(), callbackFlow { trackWindowLayout(tracker, mock(Activity::class.java)) }.first())
        assertTrue(tracker.backend.listeners.isEmpty())
    }

    @Test
    fun readAndWritePreference() = runBlocking {
        // Deleting the file keeps a unique path but leaves nothing on disk, so the store starts
        // with no saved keys.
        val file = File.createTempFile("set", ".preferences_pb").apply { delete() }
        val holder = SettingsHolder(PreferenceDataStoreFactory.create { file })
        val key = longPreferencesKey("n")
        assertEquals(3L, holder.readPreference(key, 3L))
        holder.writePreference(key, 7L)
        assertEquals(7L, holder.readPreference(key, 3L))
    }

    @Test
    fun prefixList() = runBlocking {
        val file = File.createTempFile("list", "")
        TextWriter().prefixList(file.path, listOf("a", "b", "c"))
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + "a, b, and c", file.readText())
    }

    @Test
    fun produceAndEmit() = runBlocking {
        val got = mutableListOf<Any?>()
        // This cast works only because flowOn returns a ChannelFlow subclass.
        produceAndEmit({ got += it }, flowOf(1, 2).flowOn(Dispatchers.IO) as ChannelFlow<Any?>)
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun readWithDataStoreFollowsReadChannel() = runBlocking {
        val store = d0_2(d_2(0, "a"))
        val values = flow { readWithDataStore(store) }.onEach {
            // The value "a" makes readChannel store "a!" as the next value. The later "a!" sets
            // the state to n0_2, which ends the flow after two values.
            if (it == "a") assertEquals("a!", readChannel(store) { v -> "$v!" }) else store.n.h.value = n0_2
        }
        assertEquals(listOf("a", "a!"), values.toList())
    }

    @Test
    fun failedClosedAndShutStores() = runBlocking {
        val failed = flow { readWithDataStore(d0_2(q0_2(Exception("read failed")))) }
        assertEquals("read failed", runCatching { failed.toList() }.exceptionOrNull()?.message)
        assertEquals(listOf<Any>(), flow { readWithDataStore(d0_2(n0_2)) }.toList())
        val store = d0_2(d_2(0, "a"))
        // Closing the update queue makes readChannel fail with ClosedSendChannelException instead
        // of waiting.
        store.r.j.close()
        assertTrue(runCatching { readChannel(store) { it } }.exceptionOrNull() is ClosedSendChannelException)
    }
}
