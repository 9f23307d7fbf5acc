/*
 * Draws one photo cell: a rounded, clickable dark box holding a cropped thumbnail that Coil loads
 * through the shared imageLoader, plus a play-icon overlay when the photo is a video. imageLoader
 * is lateinit and must be assigned before any PhotoItem composes.
 */
package com.calrivik.photos

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader as CoilImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calrivik.photos.data.Photo

object ImageLoader {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and PhotoItem
     * reads it on every composition.
     */
    lateinit var imageLoader: CoilImageLoader

    @Composable
    fun PhotoItem(photo: Photo, modifier: Modifier, onClick: () -> Unit) {
        // The id keys both caches, so id 42 gives the key "thumb_42" and every cell for that photo
        // reuses one thumbnail.
        val id = photo.id
        val context: Context = LocalContext.current
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick=onClick)
                .background(Color.DarkGray),
            contentAlignment = Alignment.Center
        ) {
            // The request asks for a 256 pixel decode and a 100 ms crossfade; the 1_000_000 frame
            // value is one second into a video.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(Uri.parse(photo.uri))
                    // frame position used for video thumbnails, in microseconds
                    .setParameter("coil#video_frame_micros", 1_000_000L)
                    .diskCacheKey("thumb_$id")
                    .memoryCacheKey("thumb_$id")
                    .crossfade(100)
                    .size(256)
                    .build(),
                imageLoader = imageLoader,
                contentDescription = "Photo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The overlay is drawn only when videoData is not null, and it comes after AsyncImage,
            // so it sits centred on top of the thumbnail.
            if(photo.videoData != null) {
                Box(
                    modifier = Modifier.size(32.dp).background(Color.Black.copy(alpha = 0.4f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painterResource(R.drawable.outline_play_circle_24), "Video", modifier = Modifier.size(20.dp), tint = Color.White)
                }
            }
        }
    }
}
