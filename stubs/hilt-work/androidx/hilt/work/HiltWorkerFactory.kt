/*
 * Stand-in for androidx.hilt:hilt-work, which Maven Central does not serve: the two members this
 * app uses. The checked-in *_HiltModule interfaces bind each worker's assisted factory into a map
 * keyed by the worker's class name; HiltWorkerFactory builds workers through that map.
 */
package androidx.hilt.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/** Builds one kind of worker from what WorkManager hands over. */
interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(appContext: Context, parameters: WorkerParameters): T
}

/** A WorkerFactory choosing the assisted factory by class name; null for a class it does not know. */
class HiltWorkerFactory @Inject constructor(
    private val workerFactories: Map<String, @JvmSuppressWildcards Provider<WorkerAssistedFactory<out ListenableWorker>>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = workerFactories[workerClassName]?.get()?.create(appContext, workerParameters)
}
