// Stand-in: no registry here serves adaptive-navigation3.
package androidx.compose.material3.adaptive.navigation3

class ListDetailSceneStrategy
