/*
 * Loads categories through GetCategoriesTree when it is constructed, and again on each
 * loadCategoriesTree call. It rebuilds the flat list into a TreeNode hierarchy of CategoryVo,
 * starting at the root category and marking the entry whose erpId matches selectedId. Progress and
 * outcome are published through uiState as ViewState values.
 */
package cz.pelvalin.mobile.rossmann.products.quicknavigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product3.Category
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.architecture.datastructure.TreeNode
import cz.pelvalin.mobile.rossmann.products.overview.domain.usecase.GetCategoriesTree
import app.category.CategoryVo
import kotlinx.coroutines.launch

class QuickNavigationViewModel(
        private val selectedId: String?,
        private val getCategoriesTree: GetCategoriesTree): ViewModel() {

    private val _uiState = MutableLiveData<ViewState<TreeNode<CategoryVo>>>()
    val uiState: LiveData<ViewState<TreeNode<CategoryVo>>>
        get() = _uiState

    init {
        loadCategoriesTree()
    }

    /**
     * isSelected is true only when erpId equals selectedId. For example, selectedId "123" marks
     * every category with erpId "123", so duplicate erpIds would all be marked.
     */
    private fun toTreeItem(category: Category): CategoryVo {
        return CategoryVo(
            id = category.id,
            erpId = category.erpId,
            name = category.name,
            isSelected = category.erpId == selectedId)
    }

    /**
     * The result is null when no category has the root erpId, and loadCategoriesTree turns that
     * case into SuccessEmpty. Children are matched by the root's id, not its erpId.
     */
    private fun buildTree(categories: List<Category>): TreeNode<CategoryVo>? {
        val categoryRoot = categories.firstOrNull { it.erpId == "X+ROOT" }
        return categoryRoot?.let {
            val rootItem = toTreeItem(it)
            val node = TreeNode(rootItem)
            addNodes(categories, it.id, node)
            node
        }
    }

    /**
     * A category is a child when its groupingIds contain the parent's id, so one listed under two
     * groups appears under both parents. For example, A with groupingIds [rootId] and B with
     * groupingIds [A.id] give root→A→B. The whole list is filtered once per node.
     */
    private fun addNodes(categories: List<Category>, groupId: String, parentTreeNode: TreeNode<CategoryVo>) {
        // Get all the direct children of this group
        val children = categories.filter { it.groupingIds.contains(groupId) }
        children.forEach { child ->
            val childItem = toTreeItem(child)
            val node = TreeNode(childItem)
            parentTreeNode.addChild(node)
            addNodes(categories, child.id, node)
        }
    }

    fun loadCategoriesTree() {
        viewModelScope.launch {
            // Emitting Empty first makes the fragment show LOADING until the result arrives.
            _uiState.value = ViewState.Empty

            val treeResult = when (val categoriesResult = getCategoriesTree()) {
                is AsyncResult.Success -> AsyncResult.success(buildTree(categoriesResult.unwrap()))
                is AsyncResult.Failure -> AsyncResult.failure(categoriesResult.message, categoriesResult.unwrap()?.let { buildTree(it) })
                is AsyncResult.Error -> AsyncResult.error(categoriesResult.throwable, categoriesResult.unwrap()?.let { buildTree(it) })
            }
            // Success with a null tree, meaning no root was found, becomes SuccessEmpty. Failure
            // and Error keep their message or throwable and the partial tree, which may be null.
            _uiState.value = when (treeResult) {
                is AsyncResult.Success -> {
                    treeResult.unwrap()?.let { ViewState.Success(it) } ?: ViewState.SuccessEmpty()
                }
                is AsyncResult.Failure -> {
                    ViewState.Failure(treeResult.message, treeResult.unwrap())
                }
                is AsyncResult.Error -> {
                    ViewState.Error(treeResult.throwable, treeResult.unwrap())
                }
            }
        }
    }
}
