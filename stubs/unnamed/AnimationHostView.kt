package unnamed

import android.content.Context
import android.view.View

/** Stands for Compose UI's AndroidComposeView as ViewAnimationExecutor reads it (a View that posts on animation). */
abstract class AnimationHostView(context: Context) : View(context)
