/*
 * Holds the observable navigation keys, with the grid key at the bottom.
 */
package com.calrivik.library.util

import androidx.compose.runtime.mutableStateListOf

class NavBackStack {
    val backStack = mutableStateListOf<Any>("grid")
}
