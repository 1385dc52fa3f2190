package unnamed

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import java.util.WeakHashMap

/** Stands for Compose UI's internal AndroidComposeViewAccessibilityDelegateCompat, with the members the node-info copy reads. */
class ComposeAccessibilityDelegate(@JvmField val h: HostView, @JvmField val k: AccessibilityManager) {
    /** Stands for AndroidComposeView, with the members read here. */
    abstract class HostView(context: Context) : View(context) {
        /** Stands for the view's lifecycle chain: d() owner, g() lifecycle, h its state. */
        class ViewContext {
            class Owner {
                fun g(): LifecycleView = throw UnsupportedOperationException("stand-in for a library internal")
            }

            class LifecycleView {
                @JvmField
                var h: Lifecycle.State = Lifecycle.State.INITIALIZED
            }

            fun d(): Owner = throw UnsupportedOperationException("stand-in for a library internal")
        }

        /** Stands for SemanticsOwner (a = the root node). */
        class SemanticsOwner {
            fun a(): SemanticsNode = throw UnsupportedOperationException("stand-in for a library internal")
        }

        /** Stands for AndroidViewsHandler. */
        class ViewsHandler {
            @JvmField
            val layoutNodeToHolder: HashMap<Any?, Any?> = HashMap()
        }

        abstract val composeViewContext: ViewContext
        abstract val semanticsOwner: SemanticsOwner
        abstract val androidViewsHandler: ViewsHandler
        abstract val fontFamilyResolver: Any?
        abstract val density: Any?
        abstract val clipboardManager: Any?
    }

    /** Stands for the current semantics nodes (an IntObjectMap: b = get, a = contains). */
    class Nodes {
        fun b(id: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

        fun a(id: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** Stands for a MutableIntIntMap (f = set, d = get or -1). */
    class IntIntMap {
        fun f(key: Int, value: Int) {
            throw UnsupportedOperationException("stand-in for a library internal")
        }

        fun d(key: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** Stands for a MutableIntObjectMap of action labels (e = needs compaction, f = keys, h = size, c = set). */
    class LabelMap {
        @JvmField
        var e: Boolean = false

        @JvmField
        var f: IntArray = IntArray(0)

        @JvmField
        var h: Int = 0

        fun c(key: Int, value: Any?) {
            throw UnsupportedOperationException("stand-in for a library internal")
        }
    }

    /** Stands for the URL/link span cache (weak maps by annotation). */
    class SpanCache {
        @JvmField
        val f: WeakHashMap<Any?, Any?> = WeakHashMap()

        @JvmField
        val g: WeakHashMap<Any?, Any?> = WeakHashMap()

        @JvmField
        val h: WeakHashMap<Any?, Any?> = WeakHashMap()
    }

    /** Stands for the pool of custom action ids (a = ids, b = count, c = get). */
    class IdPool {
        @JvmField
        var a: IntArray = IntArray(0)

        @JvmField
        var b: Int = 0

        fun c(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmField
    val N = IntIntMap()

    @JvmField
    val w = LabelMap()

    @JvmField
    val v = LabelMap()

    @JvmField
    val J = SpanCache()

    @JvmField
    val F = IntIntMap()

    @JvmField
    val G = IntIntMap()

    @JvmField
    var H: Any? = null

    @JvmField
    var o: Int = Int.MIN_VALUE

    @JvmField
    var p: Int = Int.MIN_VALUE

    @JvmField
    var s: Boolean = false

    @JvmField
    var q: AccessibilityNodeInfoCompat? = null

    @JvmField
    var r: AccessibilityNodeInfoCompat? = null

    fun k(): Nodes = throw UnsupportedOperationException("stand-in for a library internal")

    fun c(node: SemanticsNodeWithAdjustedBounds): Rect = throw UnsupportedOperationException("stand-in for a library internal")

    fun j(node: SemanticsNode): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun i(node: SemanticsNode): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun b(id: Int, info: AccessibilityNodeInfoCompat, key: Any?, extras: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    companion object {
        @JvmField
        val R = IdPool()

        @JvmStatic
        fun H(text: Spannable): Any? = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun l(node: SemanticsNode): String? = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun r(range: ScrollAxisRange): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun q(range: ScrollAxisRange): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
