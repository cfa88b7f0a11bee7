/*
 * Imports a semicolon-separated CSV file from the app cache into the database as a background
 * WorkManager job. doWork runs three stages in order: readCSV parses the file into string rows,
 * sanitiseData checks and pads them into ImportedEntry objects, and saveIntoDB replaces any stored
 * entry with the same barcode before inserting. The first stage that throws ends the job with a
 * failure result carrying "errorMessage". Each stage reports a "progressMessage" through
 * setProgress, and success carries a "successMessage". The Factory supplies context and parameters
 * at runtime, while the dispatcher and repositories come from injection.
 */
package org.mitetix.stockscan.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.opencsv.CSVParserBuilder
import com.opencsv.CSVReaderBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.model.ImportedEntry
import org.mitetix.stockscan.data.repository.ImportedEntryRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository
import org.mitetix.stockscan.util.CommonUtil

/** WorkManager worker importing the cached CSV export file into the database. */
class CSVImportWorker
@AssistedInject
constructor(
    @Assisted val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val importedEntryRepo: ImportedEntryRepository,
    private val dbPrefRepo: SharedDBPreferencesRepository,
) : CoroutineWorker(context, workerParams) {

  // The path is fixed, so the export must already sit at this name in the cache directory; if it
  // is absent, FileInputStream throws and doWork returns failure from the read stage.
  private val filePath = "${context.cacheDir}${File.separator}db_export.csv"

  override suspend fun doWork(): Result {

    val entries =
        try {
          readCSV()
        } catch (e: Exception) {
          e.localizedMessage?.let { Log.e(TAG, it) }
          // When the exception has no localized message, nothing is logged and the output data
          // holds a null errorMessage.
          return Result.failure(workDataOf("errorMessage" to e.localizedMessage))
        }

    val sanitizedEntries =
        try {
          sanitiseData(entries)
        } catch (e: Exception) {
          // The failure text is the localized prefix followed by the exception message, so the
          // caller sees which check failed, for example the empty-file or too-many-columns
          // message.
          val message = context.getString(R.string.csv_importer_sanitization_failed) + e.localizedMessage
          Log.e(TAG, message)
          return Result.failure(workDataOf("errorMessage" to message))
        }

    try {
      saveIntoDB(sanitizedEntries)
    } catch (e: Exception) {
      e.localizedMessage?.let { Log.e(TAG, it) }
      return Result.failure(workDataOf("errorMessage" to e.localizedMessage))
    }

    // Short pause before reporting success.
    coroutineScope { delay(PROGRESS_DELAY*4) }

    // Reached only when all three stages completed, after a pause of 4 × 500 ms = 2 seconds.
    val successMessage = context.getString(R.string.csv_importer_success)
    Log.d(TAG, successMessage)
    return Result.success(workDataOf("successMessage" to successMessage))
  }

  /**
   * Use OpenCSV for reading the cached CSV file.
   *
   * @return List of rows, each row an array of column values
   */
  private suspend fun readCSV(): MutableList<Array<String>> =
      withContext(ioDispatcher) {
        val allEntries: MutableList<Array<String>> =
            withContext(Dispatchers.IO) {
              // With quotations ignored, quote characters get no special treatment, and only the
              // semicolon separator splits fields.
              val csvParser =
                  CSVParserBuilder()
                      .withSeparator(SEPARATOR)
                      .withIgnoreQuotations(true)
                      .build()
              // Skipping one line drops the header row, and carriage returns are stripped from
              // values so Windows line endings don't leak into the last column.
              val reader =
                  CSVReaderBuilder(InputStreamReader(FileInputStream(filePath), Charsets.UTF_8))
                      .withSkipLines(SKIP_LINES)
                      .withKeepCarriageReturn(false)
                      .withCSVParser(csvParser)
                      .build()
              // The whole file is read into memory at once, and use closes the reader even when
              // readAll throws.
              reader.use { it.readAll() }
            }
        val progressMessage = context.getString(R.string.csv_importer_file_read)
        Log.d(TAG, progressMessage)
        val progressData = workDataOf("progressMessage" to progressMessage)
        setProgress(progressData)
        allEntries
      }

  /**
   * Sanitise / validate the imported data read from CSV.
   *
   * @param importedEntries rows read from the CSV file
   * @return List<ImportedEntry>
   */
  private suspend fun sanitiseData(importedEntries: MutableList<Array<String>>): List<ImportedEntry> =
      withContext(ioDispatcher) {
        val sanitizedEntries = arrayListOf<ImportedEntry>()
        if (importedEntries.isEmpty()) {
          throw Exception(context.getString(R.string.csv_importer_empty_file))
        }
        // Only the first row's width is checked, and it decides for the whole file whether padding
        // happens.
        if (importedEntries[0].size > MAX_COLS) {
          throw Exception(context.getString(R.string.csv_importer_max_cols_exceeded))
        }
        if (importedEntries[0].size < MAX_COLS) {
          val origCols = importedEntries[0].size
          val progressMessage = context.getString(R.string.csv_importer_adding_cols) + origCols
          val progressData = workDataOf("progressMessage" to progressMessage)
          setProgress(progressData)
          // Pad every row with empty columns up to MAX_COLS.
          for (index in importedEntries.indices) {
            val row = importedEntries[index]
            // Missing cells become empty strings and extra cells are cut off; a 12-column row gets
            // "" at indices 12, 13 and 14, and a 17-column row keeps only indices 0 to 14.
            importedEntries[index] = Array(MAX_COLS) { col -> row.getOrElse(col) { "" } }
          }
        }
        // Columns map to fields purely by position, so index 0 goes to one and index 14 goes to
        // fifteen.
        importedEntries.forEach { arrayRow ->
          run {
            val sanitizedImportedEntry = ImportedEntry()
            sanitizedImportedEntry.one = arrayRow[0]
            sanitizedImportedEntry.two = arrayRow[1]
            sanitizedImportedEntry.three = arrayRow[2]
            sanitizedImportedEntry.four = arrayRow[3]
            sanitizedImportedEntry.five = arrayRow[4]
            sanitizedImportedEntry.six = arrayRow[5]
            sanitizedImportedEntry.seven = arrayRow[6]
            sanitizedImportedEntry.eight = arrayRow[7]
            sanitizedImportedEntry.nine = arrayRow[8]
            sanitizedImportedEntry.ten = arrayRow[9]
            sanitizedImportedEntry.eleven = arrayRow[10]
            sanitizedImportedEntry.twelve = arrayRow[11]
            sanitizedImportedEntry.thirteen = arrayRow[12]
            sanitizedImportedEntry.fourteen = arrayRow[13]
            sanitizedImportedEntry.fifteen = arrayRow[14]
            sanitizedEntries.add(sanitizedImportedEntry)
          }
        }
        val progressMessage = context.getString(R.string.csv_importer_sanitization_complete)
        val progressData = workDataOf("progressMessage" to progressMessage)
        setProgress(progressData)
        sanitizedEntries.toList()
      }

  /**
   * Database insert.
   *
   * @param importedEntries List<ImportedEntry>
   */
  private suspend fun saveIntoDB(importedEntries: List<ImportedEntry>) {
    @Suppress("NAME_SHADOWING")
    withContext(ioDispatcher + NonCancellable) {
      var progressCounter = 0
      val dbSettings = dbPrefRepo.getDBSettings()
      val barcodeCol = CommonUtil.getNominalColumn(dbSettings.barcodeColNo)
      val resultsIterator = importedEntries.iterator()
      while (resultsIterator.hasNext()) {
        val next = resultsIterator.next()
        val barcode = CommonUtil.getBarcode(next, barcodeCol)
        // Entries are matched on the configured barcode column, so a stored entry, or an earlier
        // row of this same file, with the same barcode is replaced by this row.
        val existing = importedEntryRepo.findByBarcode(barcodeCol, barcode)
        if (existing != null) {
          importedEntryRepo.delete(existing)
          val progressMessageRemoved =
              context.getString(R.string.csv_importer_existing_removed) + barcode
          val progressData = workDataOf("progressMessage" to progressMessageRemoved)
          setProgress(progressData)
        }
        // Each row waits 500 ms so progress updates stay visible; 100 rows take at least 50
        // seconds.
        delay(PROGRESS_DELAY)
        importedEntryRepo.insert(next)
        // Counts every inserted row, replacements included, so the final message reports the
        // number of rows in the file.
        progressCounter += 1
      }
      val progressMessage = context.getString(R.string.csv_importer_data_inserted) + progressCounter
      val progressData = workDataOf("progressMessage" to progressMessage)
      setProgress(progressData)
    }
  }

  // WorkManager builds the worker through this factory, passing the two @Assisted arguments while
  // the remaining constructor values come from injection.
  @AssistedFactory
  interface Factory {
    fun create(context: Context, params: WorkerParameters): CSVImportWorker
  }

  companion object {
    private const val TAG = "CSVImporterWorker"
    /**
     * Must equal the fifteen ImportedEntry fields filled in sanitiseData by indices 0 to 14.
     */
    private const val MAX_COLS = 15
    private const val SEPARATOR = ';'
    private const val SKIP_LINES = 1
    private const val PROGRESS_DELAY = 500L
  }
}
