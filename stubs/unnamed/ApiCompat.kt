package unnamed

import android.view.textclassifier.TextSelection

/** Stands for Compose foundation's API 31 helper that configures a suggest-selection request (asks for the classification too). */
object ApiCompat {
    @JvmStatic
    fun configureSelectionRequest(builder: TextSelection.Request.Builder): TextSelection.Request.Builder =
        if (android.os.Build.VERSION.SDK_INT >= 31) builder.setIncludeTextClassification(true) else builder
}
