package unnamed

import androidx.compose.ui.text.AnnotatedString

/** Stands for Compose foundation's AnnotatedString.toClipEntry (internal). */
fun clipOf(text: AnnotatedString): Any? = throw UnsupportedOperationException("stand-in for a library internal")
