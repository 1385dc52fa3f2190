package unnamed

import androidx.activity.ComponentActivity

/** Bridges the renamed `BaseActivity` to androidx.activity.ComponentActivity. */
open class BaseActivity : ComponentActivity()
