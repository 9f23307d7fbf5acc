// Stand-in: a merged lambda of the shrunk build.
package androidx.compose.foundation

class `GestureNodeKt$$ExternalSyntheticLambda0`(val function: Function1<Any?, Unit>, id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = function.invoke(p1)
}
