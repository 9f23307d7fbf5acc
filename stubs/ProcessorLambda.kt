// Stand-in: a merged lambda of the shrunk build.
package androidx.work.impl

import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda13`
import androidx.activity.OnBackPressedDispatcher
import com.calrivik.photos.MainActivity

class `Processor$$ExternalSyntheticLambda2`(id: Int, val activity: MainActivity, val dispatcher: OnBackPressedDispatcher) :
    Runnable {
    override fun run() =
        activity.lifecycleRegistry.addObserver(`ComponentActivity$$ExternalSyntheticLambda13`(dispatcher, activity))
}
