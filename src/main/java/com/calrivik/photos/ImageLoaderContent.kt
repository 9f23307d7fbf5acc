/*
 * Acts as a composable body that receives a Composer and change flags. It shows NavDisplay over
 * the back stack from stack, padded by values and by the IME inset, with entries built from
 * strategy. It also passes a remembered back handler built from back. When the composer allows
 * skipping, the whole group is skipped.
 */
package com.calrivik.photos

import androidx.compose.foundation.`GestureNodeKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.media3.extractor.text.CueDecoder
import androidx.work.`WorkerKt$$ExternalSyntheticLambda0`
import com.calrivik.library.util.NavBackStack
import androidx.navigation3.ui.MathKt

class ImageLoaderContent(
    private val values: PaddingValues,
    private val strategy: ListDetailSceneStrategy,
    private val stack: NavBackStack,
    private val back: Function1<Any?, Unit>,
) : Function2<Any?, Any?, Any> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val flags = p2 as Int
        // If the low two bits of flags equal 2, the caller reports unchanged inputs, and
        // shouldExecute may let the body be skipped.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val modifier = Modifier.padding(values).imePadding()
            val entryProvider = `WorkerKt$$ExternalSyntheticLambda0`(6, CueDecoder(26), strategy)
            val backStack = stack.backStack
            // remembered back handler, recreated only when the callback changes
            val backChanged = composer.changed(back)
            // On the first composition the slot holds Composer.Empty, which the check below treats
            // like a changed callback.
            var onBack = composer.rememberedValue()
            if (backChanged || onBack == Composer.Empty) {
                onBack = `GestureNodeKt$$ExternalSyntheticLambda0`(back, 5)
                composer.updateRememberedValue(onBack)
            }
            // The remembered onBack keeps NavDisplay's back callback stable across recompositions
            // until back changes.
            MathKt.NavDisplay(backStack, modifier, null, null, null, entryProvider,
                null, null, null, onBack as Function1<*, *>, composer, 0)
        } else {
            // Skipping keeps the NavDisplay output from the previous composition.
            composer.skipToGroupEnd()
        }
        // Unit is returned as Any to satisfy the Function2 signature.
        return Unit
    }
}
