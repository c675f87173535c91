package cz.pelvalin.mobile.rossmann.architecture.datastructure

import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

/**
 * Basic structure tree implementation.
 */
class TreeNode<T>(val value: T) {

    private var parent: TreeNode<T>? = null

    private val _children: MutableList<TreeNode<T>> = ArrayList()

    /**
     * This is a read-only view, and children are added only through addChild.
     */
    val children: List<TreeNode<T>> get() = _children

    /**
     * Depth is distance to the top ancestor. If it does not have a parent, depth is zero.
     */
    val depth: Int get() = countAncestors(this, 0)

    val hasChildren: Boolean get() = _children.isNotEmpty()

    /**
     * Recursively lookup parent, until found top parent.
     */
    fun getAncestors(): List<TreeNode<T>> {
        val ancestors: MutableList<TreeNode<T>> = ArrayList()
        collectAncestors(this, ancestors)
        return ancestors
    }

    private fun collectAncestors(current: TreeNode<T>, ancestors: MutableList<TreeNode<T>>) {
        // Ancestors are collected nearest parent first and the root last. A root yields an empty
        // list.
        val parent = current.parent
        if (parent != null) {
            ancestors.add(parent)
            collectAncestors(parent, ancestors)
        }
    }

    /**
     * Example: a root gives 0, its child 1, and a grandchild 2.
     */
    private fun countAncestors(current: TreeNode<T>, value: Int): Int {
        var newValue = value
        val parent = current.parent
        if (parent != null) {
            newValue++
            newValue = countAncestors(parent, newValue)
        }
        return newValue
    }

    fun addChild(node: TreeNode<T>) {
        // The parent link set here is what depth and getAncestors follow.
        node.parent = this
        this._children.add(node)
    }

    /**
     * Iterates through [TreeNode]s in order from top of hierarchy and returns the last one
     * matching given [predicate].
     */
    fun findBy(predicate: (TreeNode<T>) -> Boolean): TreeNode<T>? {
        var foundNode: TreeNode<T>? = null
        // The whole tree is always visited, so a later match overwrites an earlier one. The result
        // is null when nothing matches.
        traverse { current ->
            if (predicate(current)) {
                foundNode = current
            }
        }
        return foundNode
    }

    /**
     * Iterates through [TreeNode]s hierarchy, using [visit] function with current node to process.
     */
    fun traverse(visit: (TreeNode<T>) -> Unit) {
        // process first node
        visit(this)

        // process children
        val queue: Queue<TreeNode<T>> = LinkedList()
        // This is breadth-first: level by level, with siblings in insertion order.
        _children.forEach { child ->
            queue.add(child)
        }
        var current: TreeNode<T>? = queue.poll()
        while (current != null) {
            visit(current)
            current._children.forEach { child ->
                queue.add(child)
            }
            // The queue's poll returns null once it is empty, which ends the loop.
            current = queue.poll()
        }
    }
}
