package storage

import android.icu.text.ListFormatter
import kotlinx.coroutines.*
import java.io.File

/** Formats lists and writes text to files. */
class TextWriter {
    val formatter: ListFormatter = ListFormatter.getInstance()

    suspend fun write(filePath: String, data: String) = withContext(Dispatchers.IO) { File(filePath).writeText(data) }
}
