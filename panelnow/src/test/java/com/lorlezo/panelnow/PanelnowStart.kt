/*
 * Runs the app's start with nobody signed in, through AppStart.loggedOut, and reports where it
 * ends: the activity class, a tree of its visible views, the tree of any dialog that is showing,
 * and a PNG of the window. Native graphics mode makes the drawing produce real pixels.
 */
package com.lorlezo.panelnow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The Panel Now app's start (README): starts the stand-in server, launches SplashActivity with the real
 * PanelnowApp, follows the screens the app opens by itself, prints the one it rests on and writes
 * target/panelnow-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanelnowStart {

    @Test
    fun start() {
        val activity = AppStart.loggedOut()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        print(root, "  ")
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Dialog over it:")
            print(dialog.window!!.decorView, "  ")
        }
        // A view that was never laid out has zero size, and createBitmap rejects a zero width or
        // height, hence the minimum of 1.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the test's working directory.
        val png = File("target/panelnow-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // A view that is not visible is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids are looked up; ids with no resource entry make the lookup throw, and
        // runCatching turns that into no #id in the output.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = if (view is TextView) " \"${view.text}\"" else ""
        println(indent + view.javaClass.simpleName + (if (id.isEmpty()) "" else " #$id") + text)
        // Children are printed recursively, two spaces deeper than their parent.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
