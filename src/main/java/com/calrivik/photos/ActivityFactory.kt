/*
 * Builds one of several objects tied to a MainActivity, chosen by an integer selector, and returns
 * it from invoke. The objects are a Coil memory cache, a fully-drawn reporter, a registered
 * navigation input, a saved-state view model factory, a back-press dispatcher, the saved-state
 * handles view model, or a Coil disk cache. Selector 2 makes a second instance with selector 1, so
 * the reporter's callback runs branch 1.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.calrivik.photos

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda1`
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda13`
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.savedStateHandlesVM
import androidx.navigationevent.DirectNavigationEventInput
import androidx.work.impl.`Processor$$ExternalSyntheticLambda2`
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okio.Path.Companion.toOkioPath

/**
 * Every classId outside 0 to 6, negatives included, falls through to the disk cache branch.
 */
class ActivityFactory(private val activity: MainActivity, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(classId) {
            0 -> {
                val builder = MemoryCache.Builder(activity)
                // 0.25 lets the memory cache take a quarter of the memory Coil allows the app.
                builder.maxSizePercent(0.25)
                return builder.build()
            }
            1 -> {
                activity.reportFullyDrawn()
                return Unit
            }
            2 -> return FullyDrawnReporter(
                activity.reportFullyDrawnExecutor,
                ActivityFactory(activity, 1) as () -> Unit
            )
            3 -> {
                val input = DirectNavigationEventInput()
                // The input is registered with the activity's navigation event dispatcher before
                // it is returned, so the caller gets an input that is already attached.
                activity.navigationEventDispatcher.addInput(input)
                return input
            }
            4 -> return SavedStateViewModelFactory(
                activity.application, activity,
                activity.intent?.extras
            )
            5 -> {
                val dispatcher = OnBackPressedDispatcher(
                    `ComponentActivity$$ExternalSyntheticLambda1`(
                        activity, 1
                    )
                )
                // Below API 33 the dispatcher is returned without this lifecycle registration.
                if (Build.VERSION.SDK_INT >= 33) {
                    // the observer has to be registered on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Posted work runs later on the main thread, so the dispatcher is returned
                        // before the registration happens.
                        Handler(Looper.getMainLooper())
                            .post(
                                `Processor$$ExternalSyntheticLambda2`(
                                    1, activity, dispatcher
                                )
                            )
                    } else activity.lifecycleRegistry
                        .addObserver(
                            `ComponentActivity$$ExternalSyntheticLambda13`(
                                dispatcher, activity
                            )
                        )
                }
                return dispatcher
            }
            6 -> return activity.savedStateHandlesVM
            else -> {
                val builder = DiskCache.Builder()
                val file = activity.cacheDir.resolve("image_cache")
                builder.directory(file.toOkioPath())
                // Coil treats 0.05 as five percent of the space on the file system that holds the
                // image_cache folder under the activity's cache directory.
                builder.maxSizePercent(0.05)
                return builder.build()
            }
        }
    }
}
