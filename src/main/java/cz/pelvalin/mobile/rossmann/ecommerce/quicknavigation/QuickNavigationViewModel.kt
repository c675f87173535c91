/*
 * Loads the category list through GetCategoriesTree as soon as it is created and exposes it as a
 * TreeNode tree wrapped in UiState. The flat list becomes a tree that starts at the category coded
 * X+ROOT. Each category is linked under every node whose id appears in its parentIds. A node is
 * flagged when its code equals the language value passed in. A missing root gives an Empty state,
 * while API exceptions and errors map to Failure and Error and keep any tree built from their
 * data.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiResult
import common.ResourceLiveData
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.architecture.datastructure.TreeNode
import cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase.GetCategoriesTree
import cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation.model.CategoryData
import domain.Category
import kotlinx.coroutines.launch

class QuickNavigationViewModel(
    private val language: String?,
    private val getCategoriesTree: GetCategoriesTree
) : ViewModel() {

    private val uiState = ResourceLiveData<UiState<TreeNode<CategoryData>>>()
    fun getUiState(): LiveData<UiState<TreeNode<CategoryData>>> = uiState

    init {
        loadCategoriesTree()
    }

    private fun Category.transform(): CategoryData {
        return CategoryData(this.id, this.code, this.name, this.code == language)
    }

    private fun List<Category>.transformTree(): TreeNode<CategoryData>? {
        // the root category is marked by the "X+ROOT" code
        val root = this.find { it.code == "X+ROOT" } ?: return null
        val tree = TreeNode(root.transform())
        val list = this

        // Scans the whole list for each node, so a category with several parent ids is added, with
        // its own subtree, under each of those parents.
        fun List<Category>.findTree(parentCode: String, parentNode: TreeNode<CategoryData>) {
            list.forEach { data ->
                if (data.parentIds.contains(parentCode)) {
                    val child = TreeNode(data.transform())
                    parentNode.addChild(child)
                    findTree(data.id, child)
                }
            }
        }
        findTree(root.id, tree)
        return tree
    }

    fun loadCategoriesTree() {
        viewModelScope.launch {
            uiState.value = UiState.Loading
            when (val result = getCategoriesTree()) {
                is ApiResult.ApiResultSuccess -> ApiResult.success(result.data.transformTree())
                is ApiResult.ApiResultException -> ApiResult.exception(result.message, result.data?.transformTree())
                is ApiResult.ApiResultError -> ApiResult.error(result.throwable, result.data?.transformTree())
            }.run {
                when (this) {
                    is ApiResult.ApiResultSuccess -> {
                        // Data is null here when transformTree found no root, for example for an
                        // empty list.
                        if (data == null) UiState.Empty() else UiState.Success(data)
                    }
                    is ApiResult.ApiResultException -> UiState.Failure(message, data)
                    is ApiResult.ApiResultError -> UiState.Error(throwable, data)
                }
            }.run { uiState.value = this }
        }
    }
}
