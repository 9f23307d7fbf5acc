/*
 * Hosts the photo app: onCreate installs the shared Coil loader, asks for image and video read
 * access and composes the navigation UI over stack and back. Once both permissions are granted,
 * load fills photos from MediaStore, and the screens read photos from this activity.
 */
package com.calrivik.photos

import android.Manifest.permission
import android.os.Bundle
import android.provider.MediaStore.Files
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.calrivik.library.util.NavBackStack
import com.calrivik.photos.data.Photo

class MainActivity : ComponentActivity() {
    val reportFullyDrawnExecutor get() = mainExecutor
    val lifecycleRegistry get() = lifecycle as LifecycleRegistry
    override val fullyDrawnReporter by lazy { ActivityFactory(this, 2)() as FullyDrawnReporter }
    override val defaultViewModelProviderFactory by lazy { ActivityFactory(this, 4)() as ViewModelProvider.Factory }
    val stack = NavBackStack()
    val photos = mutableStateListOf<Photo>()
    /**
     * Ignores its argument and pops the top key; on an empty stack removeLastOrNull does nothing.
     */
    private val back = object : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) { stack.backStack.removeLastOrNull() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent because the screens read ImageLoader.imageLoader while composing;
        // VideoFrameDecoder lets Coil decode a frame from video URIs.
        ImageLoader.imageLoader = coil.ImageLoader.Builder(this)
            .memoryCache(ActivityFactory(this, 0) as () -> MemoryCache)
            .diskCache(ActivityFactory(this, 7) as () -> DiskCache)
            .components { add(VideoFrameDecoder.Factory()) }
            .build()
        // load runs only if every permission comes back granted, so any denial leaves photos
        // empty.
        registerForActivityResult(RequestMultiplePermissions()) { if (it.values.all { it }) load() }
            .launch(arrayOf(permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO))
        setContent {
            Scaffold { ImageLoaderContent(it, ListDetailSceneStrategy(), stack, back).invoke(currentComposer, 0) }
        }
    }

    private fun load() {
        val uri = Files.getContentUri("external")
        val media = "mime_type LIKE ? OR mime_type LIKE ?"
        // Selects external Files rows whose MIME type starts with image/ or video/; a null cursor
        // adds nothing, and use closes the cursor.
        contentResolver.query(uri, arrayOf("_id", "mime_type", "duration"), media, arrayOf("image/%", "video/%"), null)?.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                photos += Photo(id, "$uri/$id", if (it.getString(1).startsWith("video/")) it.getLong(2) else null)
            }
        }
    }
}
