/*
 * Exports every stored normalized entry to a semicolon-separated file in the app cache. doWork
 * runs four steps in a fixed order: read entries, fetch column titles from the database settings,
 * build rows, then write the file. If any step throws, the work ends with Result.failure carrying
 * an "errorMessage" string, and the later steps do not run. An empty entry list also fails, before
 * the header is fetched. readFromDB and generateHeader publish "progressMessage" progress, and
 * success returns a "successMessage".
 */
package org.mitetix.stockscan.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.opencsv.CSVParserBuilder
import com.opencsv.CSVWriterBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.model.NormalizedEntry
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository

/**
 * A [CoroutineWorker] that exports all [NormalizedEntry] data
 * to a CSV file in the cache directory.
 */
class CSVExportWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val normEntryRepo: NormalizedEntryRepository,
    private val dbPrefRepo: SharedDBPreferencesRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Width of every data row, matching the twenty fields one to twenty copied in
         * generateLines. The header row takes whatever length columnTitles has, so the two widths
         * are not checked against each other.
         */
        private const val MAX_COLS = 20
        private const val SEPARATOR = ';'
        private const val TAG = "CSVExportWorker"
    }

    @AssistedFactory
    interface Factory {
        fun create(context: Context, params: WorkerParameters): CSVExportWorker
    }

    /**
     * The file name is fixed, and FileOutputStream opens without append, so each export truncates
     * the previous file.
     */
    internal val filePath = context.cacheDir.toString() + File.separator + "exported.csv"

    override suspend fun doWork(): Result {

        val entries : List<NormalizedEntry> = try {
            readFromDB()
        } catch (e: Exception) {
            // The read failure passes the raw exception message with no prefix, unlike the later
            // steps, which prepend a localized string.
            e.localizedMessage?.let { Log.e(TAG, it) }
            return workDataOf("errorMessage" to e.localizedMessage).let {
                Result.failure(it)
            }
        }

        // No entries is a failure rather than an empty file, so nothing is written and any earlier
        // export stays on disk.
        if (entries.isEmpty())
            return workDataOf(
                "errorMessage" to context.getString(
                    R.string.csv_exporter_empty_data)).let {
                Result.failure(it)
            }

        // Generate col header
        val headers = try {
            generateHeader()
        } catch (e: Exception) {
            (context.getString(R.string.csv_exporter_failed_header_gen) + e.localizedMessage).also { Log.e(TAG, it) }.let {
                return workDataOf("errorMessage" to it).let {
                    Result.failure(it)
                }
            }
        }

        // Generate lines
        val lines = try {
            generateLines(entries, headers)
        } catch (e: Exception) {
            (context.getString(R.string.csv_exporter_failed_row_gen) + e.localizedMessage).also { Log.e(TAG, it) }.let {
                return workDataOf("errorMessage" to it).let {
                    Result.failure(it)
                }
            }
        }

        // Write to file
        try {
            writeCSV(lines)
        } catch (e: Exception) {
            (context.getString(R.string.csv_exporter_failed_write) + e.localizedMessage).also { Log.e(TAG, it) }.let {
                return workDataOf("errorMessage" to it).let {
                    Result.failure(it)
                }
            }
        }

        // The success result comes only after a 2000 ms pause. Cancellation during the pause
        // throws out of doWork even though the file is already complete.
        coroutineScope { delay(2000L) }
        val msg = context.getString(R.string.csv_exporter_gen_complete)
        Log.d(TAG, msg)
        return workDataOf("successMessage" to msg).let {
            Result.success(it)
        }
    }

    /**
     * Null items from findAll are skipped. The progress text ends with the kept count: for
     * example, five rows with two nulls give a message ending in 3.
     */
    private suspend fun readFromDB(): List<NormalizedEntry> = withContext(ioDispatcher) {
        val list = mutableListOf<NormalizedEntry>()
        normEntryRepo.findAll().forEach {
            if (it != null) list.add(it)
        }
        val msg = context.getString(R.string.csv_exporter_db_read) + list.size
        Log.d(TAG, msg)
        setProgress(workDataOf("progressMessage" to msg))
        return@withContext list
    }

    /**
     * Returns columnTitles from the settings object after reporting progress. It is passed on as
     * Array<String>, which forms the first row of the file.
     */
    private suspend fun generateHeader() = withContext(ioDispatcher) {
        dbPrefRepo.getDBSettings().run {
            val msg = context.getString(R.string.csv_exporter_headers_gen)
            Log.d(TAG, msg)
            setProgress(workDataOf("progressMessage" to msg))
            columnTitles
        }
    }

    /**
     * Builds the header row first, then one 20-cell row per entry in list order, with null fields
     * written as empty strings. For example, an entry with only one = "A" becomes ["A", "", …,
     * ""].
     */
    private suspend fun generateLines(entries: List<NormalizedEntry>, colHeaders: Array<String>) = withContext(ioDispatcher) {
        val list = mutableListOf<Array<String>>()
        with(list) {
            add(colHeaders)
            entries.forEach {
                add(Array(MAX_COLS) { "" }.apply {
                    set(0, it.one ?: "")
                    set(1, it.two ?: "")
                    set(2, it.three ?: "")
                    set(3, it.four ?: "")
                    set(4, it.five ?: "")
                    set(5, it.six ?: "")
                    set(6, it.seven ?: "")
                    set(7, it.eight ?: "")
                    set(8, it.nine ?: "")
                    set(9, it.ten ?: "")
                    set(10, it.eleven ?: "")
                    set(11, it.twelve ?: "")
                    set(12, it.thirteen ?: "")
                    set(13, it.fourteen ?: "")
                    set(14, it.fifteen ?: "")
                    set(15, it.sixteen ?: "")
                    set(16, it.seventeen ?: "")
                    set(17, it.eighteen ?: "")
                    set(18, it.nineteen ?: "")
                    set(19, it.twenty ?: "")

                })
            }
            // Returns the mutable list itself, header included, for writeCSV.
            return@withContext this
        }
    }

    /**
     * NonCancellable keeps a started write running to the end even if the worker is cancelled, so
     * the file is not left half-written by cancellation. The file work itself runs on
     * Dispatchers.IO.
     */
    private suspend fun writeCSV(rows: List<Array<String>>): Unit = withContext(ioDispatcher + NonCancellable) {
        withContext(Dispatchers.IO) {
            // The writer formats rows through this parser, so cells are joined with SEPARATOR, and
            // each line ends with the platform line separator.
            CSVParserBuilder().withSeparator(SEPARATOR).withIgnoreLeadingWhiteSpace(true).withIgnoreQuotations(true).build().also { parser ->
                CSVWriterBuilder(OutputStreamWriter(FileOutputStream(filePath), Charsets.UTF_8))
                        .withParser(parser)
                        .withLineEnd(System.lineSeparator())
                        .build().use { csvWriter ->
                            // use closes the writer, after a failed write too. Closing flushes the
                            // buffered writer into the file, so rows reach disk only then.
                            csvWriter.writeAll(rows)
                        }
            }
        }
    }
}
