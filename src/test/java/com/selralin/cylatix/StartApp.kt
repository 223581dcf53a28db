package com.selralin.cylatix

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): brings up the backend stand-in, launches the app's own App and
 * MainActivity under Robolectric, reports the screen that opened and, where Robolectric's native
 * graphics load (x86_64 Linux), draws it into android/target/start/screen.png.
 * Run: mvn -o -B -pl android -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StartApp.Runner::class)
class StartApp {

    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            val nativeGraphics = System.getProperty("os.name") == "Linux" &&
                System.getProperty("os.arch") in setOf("amd64", "x86_64")

            init {
                if (nativeGraphics) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    @Test
    fun start() {
        val backend = AppDriver.backend()
        println("backend: ${backend.baseUrl()}")
        try {
            val activity = AppDriver.launch().get()
            // The splash screen routes on after its fade; wait for the screen it opens.
            val screen = AppDriver.waitFor {
                AppDriver.screen(activity)?.takeIf { it.isResumed && it !is splash.SplashFragment }
            }
            runCatching { AppDriver.waitFor(5_000) { AppDriver.texts(activity.window.decorView).takeIf { it.isNotEmpty() } } }
            val root = activity.window.decorView
            println("screen: ${screen.javaClass.name}")
            println("texts: ${AppDriver.texts(root)}")
            if (Runner.nativeGraphics) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File("target/start/screen.png").apply { parentFile.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("picture: ${file.absolutePath}")
            } else {
                println("picture: skipped (Robolectric's native graphics load on x86_64 Linux only)")
            }
        } finally {
            backend.stop()
            AppDriver.finish()
        }
    }
}
