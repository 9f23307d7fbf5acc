/*
 * Draws one navigation entry: a Photo key shows that image full screen through the shared loader,
 * and any other key shows a three-column grid of the activity's photos whose cells push their
 * Photo onto the back stack.
 */
package androidx.media3.extractor.text

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.calrivik.photos.ImageLoader
import com.calrivik.photos.MainActivity
import com.calrivik.photos.data.Photo

/** The screens: a Photo key's photo, or the grid. */
class CueDecoder(classId: Int) {
    @Composable
    fun Content(key: Any) {
        // The cast throws ClassCastException unless the composition is hosted by MainActivity.
        val activity = LocalContext.current as MainActivity
        if (key is Photo) AsyncImage(key.uri, "Photo", ImageLoader.imageLoader, Modifier.fillMaxSize())
        else LazyVerticalGrid(GridCells.Fixed(3)) {
            items(activity.photos) { ImageLoader.PhotoItem(it, Modifier.aspectRatio(1f)) { activity.stack.backStack += it } }
        }
    }
}
