/*
 * Flattens a category tree into the visible rows of an expandable list, keeping at most one
 * expanded node per depth. setData must run first: it stores the tree, expands and highlights the
 * ancestors of the selected node, and submits the rows. After that, each toggle from the adapter
 * changes the expanded-node map and submits a rebuilt list.
 */
package cz.pelvalin.mobile.rossmann.products.quicknavigation

import catalog.ui.ProductAdapter
import app.category.CategoryItem
import app.category.CategoryVo
import cz.pelvalin.mobile.rossmann.architecture.datastructure.TreeNode

class CategoriesController(
    onItemClickListener: (CategoryItem) -> Unit
) {
    /**
     * Created on first access; its toggle callback reads data, so setData must be called before
     * any toggle.
     */
    val adapter: ProductAdapter by lazy {
        ProductAdapter(onItemClickListener) { toggleItemExpansion(it) }
    }
    private lateinit var data: TreeNode<CategoryVo>

    private val rootNodes: MutableList<TreeNode<CategoryVo>> = mutableListOf()

    // At most one expanded node per tree level, keyed by level
    private val expandedNodes: HashMap<Int, TreeNode<CategoryVo>> = hashMapOf()

    fun setData(tree: TreeNode<CategoryVo>) {
        data = tree
        tree.findBy { it.value.isSelected }?.let { node ->
            rootNodes.addAll(node.getAncestors())
            // Records the ancestors by depth so the path to the selected node starts out expanded;
            // if two ancestors share a depth, the last one wins.
            cacheNodesByLevel(rootNodes)
        }

        adapter.submitList(buildItems(data))
    }

    private fun cacheNodesByLevel(list: List<TreeNode<CategoryVo>>) {
        list.forEach {
            expandedNodes[it.depth] = it
        }
    }

    private fun isNodeExpanded(node: TreeNode<CategoryVo>): Boolean {
        // Nodes are matched by id, so an equal value at the same depth counts as expanded.
        return expandedNodes[node.depth]?.value?.id == node.value.id
    }

    private fun collapseChildNodes(node: TreeNode<CategoryVo>) {
        // Removes every entry deeper than node; for a node at depth 1, entries at depths 2 and 3
        // are dropped.
        expandedNodes.entries.removeIf { (level, _) -> level > node.depth }
    }

    private fun toggleItemExpansion(item: CategoryItem) {
        data.findBy { it.value.id == item.id }?.let { toggledNode ->
            if (isNodeExpanded(toggledNode)) {
                collapseChildNodes(toggledNode)
                expandedNodes.remove(toggledNode.depth)
            } else {
                // Expanding a node closes whatever was open below its sibling first. For example,
                // with A at depth 1 and B at depth 2 expanded, toggling C at depth 1 removes B and
                // puts C in place of A.
                expandedNodes[toggledNode.depth]?.let { collapseChildNodes(it) }
                expandedNodes[toggledNode.depth] = toggledNode
            }
        }

        adapter.submitList(buildItems(data))
    }

    /**
     * The root itself is not emitted; a child at depth d gets level d - 1, so the root's children
     * are level 0.
     */
    private fun buildItems(node: TreeNode<CategoryVo>): List<CategoryItem> {
        val list = mutableListOf<CategoryItem>()

        fun addVisibleItems(node: TreeNode<CategoryVo>) {
            node.children.forEach { childNode ->
                list.apply {
                    add(
                        CategoryItem(
                            id = childNode.value.id,
                            erpId = childNode.value.erpId,
                            name = childNode.value.name,
                            level = childNode.depth - 1,
                            isSelected = childNode.value.isSelected,
                            isExpanded = isNodeExpanded(childNode),
                            isParentNode = childNode.hasChildren,
                            isHighlighted = rootNodes.contains(childNode)
                        )
                    )
                }
                // Recurses only into expanded nodes that have children, which gives a depth-first
                // pre-order list of the visible rows.
                if (isNodeExpanded(childNode) && childNode.hasChildren) {
                    addVisibleItems(childNode)
                }
            }
        }

        addVisibleItems(node)

        return list
    }
}
