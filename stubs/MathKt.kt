// Stand-in: the shrunk build's static holder; runs NavDisplay in the given composer.
package androidx.navigation3.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry

object MathKt {
    /**
     * The arguments a to f are ignored, so NavDisplay runs with its defaults.
     */
    fun NavDisplay(
        backStack: List<Any>, modifier: Modifier, a: Any?, b: Any?, c: Any?, entryProvider: (Any) -> NavEntry<Any>,
        d: Any?, e: Any?, f: Any?, onBack: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            NavDisplay(backStack, modifier, onBack = { (onBack as Function1<Int, Unit>).invoke(1) }, entryProvider = entryProvider)
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
