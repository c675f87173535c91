/*
 * Turns a category tree into flat rows for CategoriesAdapter, listing children only under expanded
 * nodes. expandedNodes keeps at most one expanded node per tree level, so expanding a node
 * replaces its sibling, and folding a level clears every deeper entry. setData must run before any
 * toggle because data is lateinit. Both setData and a toggle resubmit the full row list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation

import categories.CategoryData
import categories.CategoryRow
import categoryadapter.CategoriesAdapter
import cz.pelvalin.mobile.rossmann.architecture.datastructure.TreeNode

class CategoriesController(onItemClickListener: (CategoryRow) -> Unit) {
	private lateinit var data: TreeNode<CategoryData>
	val adapter: CategoriesAdapter by lazy { CategoriesAdapter(onItemClickListener, this::toggleItemExpansion) }

	private val rootChildren = mutableListOf<TreeNode<CategoryData>>()
	private val expandedNodes = hashMapOf<Int, TreeNode<CategoryData>>()

	private fun collapseChildNodes(node: TreeNode<CategoryData>) {
		// Removing every entry deeper than the node folds the whole branch below it.
		expandedNodes.entries.removeIf { it.key > node.level }
	}

	private fun registerNodes(list: List<TreeNode<CategoryData>>) {
		for (node in list) expandedNodes[node.level] = node
	}

	private fun isExpanded(node: TreeNode<CategoryData>): Boolean {
		val expandedNode = expandedNodes[node.level]
		// A node counts as expanded only when it is the node stored for its level, compared by
		// category id.
		return expandedNode?.data?.id == node.data.id
	}

	private fun buildRows(node: TreeNode<CategoryData>): List<CategoryRow> {
		val rows = mutableListOf<CategoryRow>()
		addVisibleRows(node, rows)
		return rows
	}

	private fun addVisibleRows(node: TreeNode<CategoryData>, list: MutableList<CategoryRow>) {
		for (child in node.childNodes) {
			list.add(
				CategoryRow(
					id = child.data.id,
					title = child.data.title,
					url = child.data.url,
					level = child.level - 1,
					isVisible = child.data.isVisible,
					isExpanded = isExpanded(child),
					hasChildren = child.hasChildren,
					isRoot = rootChildren.contains(child)
				)
			)
			if(isExpanded(child) && child.hasChildren) addVisibleRows(child, list)
		}
	}

	private fun toggleItemExpansion(row: CategoryRow) {
		data.find { it.data.id == row.id }?.let {
			if (isExpanded(it)) {
				collapseChildNodes(it)
				expandedNodes.remove(it.level)
			} else {
				expandedNodes[it.level]?.let(this::collapseChildNodes)
				expandedNodes[it.level] = it
			}
		}
		adapter.submitList(buildRows(data))
	}

	fun setData(tree: TreeNode<CategoryData>) {
		data = tree
		tree.find { it.data.isVisible }?.let {
			rootChildren.addAll(it.children)
			// registerNodes keeps one node per level, so among root children of the same level
			// only the last one in the list starts expanded.
			registerNodes(rootChildren)
		}
		adapter.submitList(buildRows(data))
	}
}
