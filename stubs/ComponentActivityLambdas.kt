// Stand-ins: merged lambdas of the shrunk build.
package androidx.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class `ComponentActivity$$ExternalSyntheticLambda1`(val activity: ComponentActivity, id: Int) : Runnable {
    override fun run() = activity.finish()
}

class `ComponentActivity$$ExternalSyntheticLambda13`(val dispatcher: OnBackPressedDispatcher, val activity: ComponentActivity) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
}
