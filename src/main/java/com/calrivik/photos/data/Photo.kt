/*
 * A media row: its id, its content URI, and a video duration or null.
 */
package com.calrivik.photos.data

data class Photo(val id: Long, val uri: String, val videoData: Long?)
