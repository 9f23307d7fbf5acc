/*
 * Robolectric tests that insert media files through the content resolver, start MainActivity and
 * read what Compose shows as semantics content descriptions. launch seeds the media and starts the
 * activity, settle pumps the main looper, and nodes and descriptions read the UI. One test walks
 * through permission, grid, opening a photo, going back and finishing; the other checks objects
 * made by ActivityFactory ids and the back-press path.
 */
package com.calrivik.photos

import android.Manifest.permission.*
import android.content.ContentValues
import android.provider.MediaStore.*
import android.view.ViewGroup
import androidx.activity.*
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.lifecycle.*
import androidx.navigationevent.DirectNavigationEventInput
import coil.memory.MemoryCache
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        // Needs the photos system property to name a directory; otherwise File or listFiles()!!
        // throws.
        val activity = launch(File(System.getProperty("photos")).listFiles()!!.sorted())
        settle()
        println(activity.descriptions())
    }
}

fun launch(files: List<File>, grant: Boolean = true): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    if (grant) shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
    // Only jpg, png and mp4 files are inserted: mp4 goes to the video table and the rest to
    // images, each as an empty row then filled with the file's bytes.
    for (file in files.filter { it.extension in listOf("jpg", "png", "mp4") }) {
        val table = if (file.extension == "mp4") Video.Media.EXTERNAL_CONTENT_URI else Images.Media.EXTERNAL_CONTENT_URI
        app.contentResolver.openOutputStream(app.contentResolver.insert(table, ContentValues())!!)!!.use { file.inputStream().copyTo(it) }
    }
    // setup() takes the activity through create, start, resume and visible, so the permission
    // request from onCreate has already been made.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Runs up to 100 rounds of idling the looper for 50 ms and sleeping 20 ms, and returns true as
 * soon as done holds. The default never holds, so a plain call runs all 100 rounds.
 */
fun settle(done: () -> Boolean = { false }) = (1..100).any { idleMainLooper(50, MILLISECONDS); Thread.sleep(20); done() }

/**
 * Assumes setContent's layout, where the Compose root is the first child of the content view's
 * first child; false asks for unmerged nodes, so each element's own description is listed.
 */
fun MainActivity.nodes() = ((findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
    .getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)

fun MainActivity.descriptions() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

@RunWith(RobolectricTestRunner::class)
class PhotosTest {
    fun MainActivity.make(id: Int) = ActivityFactory(this, id).invoke()

    @Test
    fun startAsksForPermissionThenShowsGridOpensPhotoAndGoesBack() {
        val files = listOf(File("src/main/res/drawable/outline_play_circle_24.png"), File.createTempFile("video", ".mp4"))
        val activity = launch(files, false)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(activity.photos.isEmpty() && READ_MEDIA_IMAGES in request.requestedPermissions)
        // IntArray(2) is all zeros, and 0 is PERMISSION_GRANTED, so both grants succeed and load
        // runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2))
        assertTrue(settle { ImageLoader.imageLoader.memoryCache!![MemoryCache.Key("thumb_1")] != null })
        val grid = listOf("Photo", "Photo", "Video")
        assertEquals(grid, activity.descriptions())
        assertEquals(File(activity.cacheDir, "image_cache"), ImageLoader.imageLoader.diskCache!!.directory.toFile())
        // Clicks the first clickable node, which pushes photos[0], as the checks below show.
        activity.nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        settle()
        assertEquals(listOf("grid", activity.photos[0]), activity.stack.backStack)
        assertEquals(listOf("Photo"), activity.descriptions())
        (activity.make(3) as DirectNavigationEventInput).backCompleted()
        settle()
        assertEquals(grid, activity.descriptions())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun activityFactoryBuildsEachObject() {
        val activity = launch(listOf())
        (activity.make(2) as FullyDrawnReporter).run { addReporter(); removeReporter() }
        assertTrue(activity.defaultViewModelProviderFactory is SavedStateViewModelFactory)
        assertSame(activity.make(6) as ViewModel, activity.make(6))
        val observers = activity.lifecycleRegistry.observerCount
        val dispatcher = activity.make(5) as OnBackPressedDispatcher
        Thread { activity.make(5) }.apply { start(); join() }
        settle()
        // One make(5) on the main thread and one on another thread each add a lifecycle observer
        // by the time the looper settles.
        assertEquals(observers + 2, activity.lifecycleRegistry.observerCount)
        dispatcher.onBackPressed()
        assertTrue(activity.isFinishing && activity.fullyDrawnReporter.isFullyDrawnReported)
    }
}
