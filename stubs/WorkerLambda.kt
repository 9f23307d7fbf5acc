// Stand-in: a merged lambda of the shrunk build, the entry provider.
package androidx.work

import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.media3.extractor.text.CueDecoder
import androidx.navigation3.runtime.NavEntry

class `WorkerKt$$ExternalSyntheticLambda0`(id: Int, val content: CueDecoder, strategy: ListDetailSceneStrategy) :
    (Any) -> NavEntry<Any> {
    override fun invoke(key: Any) = NavEntry(key) { content.Content(it) }
}
