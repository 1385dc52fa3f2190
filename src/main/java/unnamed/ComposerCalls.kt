/*
 * Extension members that give composer operations short names, each a direct forward. Composable
 * code written against these names uses them for groups, remembered slots, change checks, locals
 * and node creation. Groups must nest: every start is matched by its end in reverse order. p picks
 * endNode or endReplaceGroup to match what was opened.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Bridges Compose's Composer members under the letters the copied code calls them by: a0/t start/endRestartGroup
 * (t's `d` is updateScope), R shouldExecute, U skipToGroupEnd, O/j0 rememberedValue/updateRememberedValue, f/d/h
 * changed/changed(Int)/changedInstance, j consume, Z/s start/endReplaceGroup, p(isNode) the end of either, c0
 * startReusableNode, k createNode, m0 useNode, r endNode, S/C() inserting, T compositeKeyHashCode, l()/y()
 * currentCompositionLocalMap.
 */
fun Composer.a0(key: Int): Composer = startRestartGroup(key)

/**
 * May return null, and then there is nothing to register; on a non-null result, assign d to say
 * how the group restarts.
 */
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()

/**
 * Takes (flags, parametersChanged), the reverse of shouldExecute's order.
 */
@OptIn(InternalComposeApi::class)
fun Composer.R(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.U() = skipToGroupEnd()

/**
 * Returns Composer.Empty, the same object as ComposerEmpty.VALUE, for an unfilled slot; the caller
 * then computes the value and stores it with j0.
 */
fun Composer.O(): Any? = rememberedValue()

fun Composer.j0(value: Any?) = updateRememberedValue(value)

/**
 * A change check also records the new value in the slot table, so a value must be checked at the
 * same position on every composition.
 */
fun Composer.f(value: Any?): Boolean = changed(value)

fun Composer.d(value: Int): Boolean = changed(value)

fun Composer.h(value: Any?): Boolean = changedInstance(value)

@OptIn(InternalComposeApi::class)
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)

/** A value read through a composable getter (the theme's colours and type) rather than a CompositionLocal. */
fun Composer.j(read: (Composer) -> Any?): Any? = read(this)

fun Composer.Z(key: Int) = startReplaceGroup(key)

fun Composer.s() = endReplaceGroup()

/**
 * isNode must match what was opened: true after c0, false after Z.
 */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.c0() = startReusableNode()

/**
 * Use only while inserting, that is while S or C() is true; otherwise m0 reuses the existing node.
 */
fun <T> Composer.k(factory: () -> T) = createNode(factory)

fun Composer.m0() = useNode()

fun Composer.r() = endNode()

val Composer.S: Boolean
    get() = inserting

/**
 * The same as S, as a function.
 */
fun Composer.C(): Boolean = inserting

@OptIn(InternalComposeApi::class)
val Composer.T: Long
    get() = compositeKeyHashCode

/**
 * l and y return the same map.
 */
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.y(): CompositionLocalMap = currentCompositionLocalMap

/** The restart block of a restart group: setting it registers the block with updateScope. */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = null
    set(block) {
        // The getter always returns null, so d is effectively write-only; assigning null registers
        // nothing.
        if (block != null) updateScope(block)
    }
