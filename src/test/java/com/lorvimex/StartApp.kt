/*
 * Looks up the launch intent of the app's own package, loads the activity class it names by
 * reflection, and drives that activity through setup. Native graphics mode lets the window draw
 * real pixels into a bitmap.
 */
package com.lorvimex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host that starts the app (see README): launches the manifest's launcher activity under
 * Robolectric and writes a picture of its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through creation, start, resume and becoming visible, so its
        // views exist before they are measured.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()

        val decor = activity.window.decorView
        // With no real display, the decor view is measured and laid out by hand at exactly the
        // bitmap's size.
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${launcher.simpleName} started; its screen is in target/screen.png")
    }
}
