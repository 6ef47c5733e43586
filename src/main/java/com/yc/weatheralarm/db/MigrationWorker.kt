/*
 * A WorkManager coroutine worker, enqueued by the version 6-to-7 migration, that invokes
 * GetAllFavoritesMigrationUseCase once.
 */
package com.yc.weatheralarm.db

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.yc.weatheralarm.usecases.favorites.GetAllFavoritesMigrationUseCase

/* Worker that runs the favorites migration use case */
class MigrationWorker(val context: Context, val params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Result.success is returned unconditionally once the use case completes.
        GetAllFavoritesMigrationUseCase()()
        return Result.success()
    }
}
