/*
 * Chains nested scroll and fling events between a delegate connection and the nearest
 * NestedScrollNode ancestor, found by walking the modifier chains of this node's layout node and
 * its ancestors. Pre-phase calls (onPreScroll, preFling) let the ancestor consume first and give
 * the delegate what remains. Post-phase calls (onPostScroll, postFling) run the delegate first and
 * pass the updated consumed and available amounts upward. onAttach and onDetach keep the
 * dispatcher pointed at the live node and its coroutine scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode as UiLayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Kind-set bit of traversable nodes.
private const val TRAVERSABLE_MASK = 0x40000

/**
 * A node that passes nested scroll and fling events to [delegate] and to the nearest
 * [NestedScrollNode] among its ancestors.
 *
 * @param connection the connection that receives this node's scroll and fling events
 * @param dispatcher the dispatcher to attach, or null for a new one
 */
class NestedScrollNode(
    connection: NestedScrollConnection,
    dispatcher: NestedScrollDispatcher?,
) : ModifierNode(),
    TraversableNode,
    NestedScrollConnection {
    /**
     * Set only in onDetach, to the ancestor found at that moment. While detached, postFling alone
     * falls back to it; the other event methods pass nothing upward then.
     */
    var parentNode: NestedScrollNode? = null
    var delegate: NestedScrollConnection = connection
    var dispatcher: NestedScrollDispatcher = dispatcher ?: NestedScrollDispatcher()

    override val traverseKey: String = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override suspend fun postFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val delegateResult = delegate.postFling(consumed, available)
        // While detached, the parent cached in onDetach still receives the fling remainder.
        val parent = if (isAttached) findParentNode() else parentNode
        val reminder =
            parent?.postFling(
                consumed + delegateResult,
                available - delegateResult,
            ) ?: Velocity.Zero
        // Example: with available (0, 100) and the delegate taking (0, 30), the parent sees
        // consumed plus (0, 30) and available (0, 70). If the parent takes (0, 50), the result is
        // (0, 80).
        return delegateResult + reminder
    }

    override fun onAttach() {
        dispatcher.nestedScrollNode = this
        dispatcher.lastKnownParentNode = null
        parentNode = null
        // The lambda reads nestedScrollScope on each call, so the scope follows the current
        // ancestors rather than those at attach time.
        dispatcher.calculateNestedScrollScope = { nestedScrollScope }
        dispatcher.scope = coroutineScope
    }

    override fun onDetach() {
        var parent: NestedScrollNode? = null
        traverseAncestors {
            parent = it
            // Returning false stops the walk at the first ancestor with the same traverse key, so
            // parent ends up as the nearest one.
            false
        }
        parentNode = parent
        dispatcher.lastKnownParentNode = parentNode
        // Another node may have attached with the same dispatcher since, so the dispatcher is
        // cleared only if it still points at this node.
        if (dispatcher.nestedScrollNode === this) {
            dispatcher.nestedScrollNode = null
            dispatcher.scope = null
            dispatcher.calculateNestedScrollScope = { null }
        }
    }

    override fun onPostScroll(
        source: NestedScrollSource,
        consumed: Offset,
        available: Offset,
    ): Offset {
        val delegateResult = delegate.onPostScroll(source, consumed, available)
        val parent = if (isAttached) findParentNode() else null
        val reminder =
            parent?.onPostScroll(
                source,
                consumed + delegateResult,
                available - delegateResult,
            ) ?: Offset.Zero
        return delegateResult + reminder
    }

    val nestedScrollScope: CoroutineScope
        get() {
            // Because each parent's getter checks its own parent first, the outermost ancestor
            // whose chain yields an active scope wins over this node's dispatcher scope.
            val parentScope = findParentNode()?.nestedScrollScope
            if (parentScope != null && parentScope.isActive) {
                return parentScope
            }
            // onDetach sets the dispatcher scope to null, so after detaching this throws
            // IllegalStateException unless an active ancestor scope exists.
            return dispatcher.scope ?: error(
                "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.",
            )
        }

    // Nearest attached ancestor with the same traverse key and class, searched through the
    // node chains of this node's layout node and its ancestors, delegates included.
    fun findParentNode(): NestedScrollNode? {
        if (!isAttached) return null
        if (!node.isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        // The search starts at the node just before this one, toward the head of its own chain, so
        // neither this node nor the nodes after it are ever matched.
        var current = node.parent
        var layoutNode: UiLayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // The aggregate kind set lets a whole layout node be skipped when nothing in its chain
            // is traversable.
            if (layoutNode.nodes.head.aggregateChildKindSet and TRAVERSABLE_MASK != 0) {
                while (current != null) {
                    if (current.kindSet and TRAVERSABLE_MASK != 0) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector<ModifierNode>? = null
                        while (candidate != null) {
                            if (candidate is TraversableNode &&
                                traverseKey == candidate.traverseKey &&
                                NestedScrollNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            if (candidate.kindSet and TRAVERSABLE_MASK != 0 && candidate is DelegatingNode) {
                                // Delegates are searched depth first. A single traversable
                                // delegate simply becomes the next candidate, while two or more go
                                // onto the stack. With traversable delegates A, B and C, the stack
                                // holds A, B, C and C is popped first.
                                var delegateNode = candidate.delegateHead
                                var count = 0
                                while (delegateNode != null) {
                                    if (delegateNode.kindSet and TRAVERSABLE_MASK != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegateNode
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegateNode)
                                        }
                                    }
                                    delegateNode = delegateNode.child
                                }
                                if (count == 1) continue
                            }
                            // When the pop yields no node, the inner loop ends and the walk moves
                            // on to the next node in the chain.
                            candidate = stack.pop()
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parentLayoutNode
            // Each ancestor layout node is scanned from its tail, which covers its whole chain.
            current = layoutNode?.nodes?.tail
        }
        return null
    }

    override suspend fun preFling(available: Velocity): Velocity {
        val parent = if (isAttached) findParentNode() else null
        val reminder =
            parent?.preFling(available) ?: Velocity.Zero
        // Example: with available (0, 100), the parent takes (0, 40), so the delegate gets (0,
        // 60). If it takes (0, 20), the result is (0, 60).
        return reminder + delegate.preFling(available - reminder)
    }

    override fun onPreScroll(
        source: NestedScrollSource,
        available: Offset,
    ): Offset {
        val parent = if (isAttached) findParentNode() else null
        val parentConsumed = parent?.onPreScroll(source, available) ?: Offset.Zero
        // The parent always sees the full available offset; the delegate only gets what the parent
        // left.
        return parentConsumed + delegate.onPreScroll(source, available - parentConsumed)
    }
}
