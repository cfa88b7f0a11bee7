/*
 * Holds key names for worker output Data and fixed file names for CSV import and export.
 */
package org.mitetix.stockscan.worker

object WorkerConstants {
    const val ERROR_MSG = "errorMessage"
    const val PROGRESS_MSG = "progressMessage"
    const val SUCCESS_MSG = "successMessage"
    const val IMPORT_FILE_NAME = "db_export.csv"
    const val EXPORT_FILE_NAME = "exported.csv"
}
