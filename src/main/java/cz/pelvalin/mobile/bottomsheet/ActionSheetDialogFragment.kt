/*
 * Shows a bottom sheet with a titled toolbar, a cancel button and a list of actions. Subclasses
 * supply the title, the `actions` array, each row's label through `bindAction` and the click
 * handling through `onAction`. `onCreateView` inflates the layout, then `onViewCreated` wires the
 * toolbar, the cancel button and the list. So the abstract members are read only after the view
 * exists. The private adapter holds only function references back to the fragment, so it asks for
 * a label each time a row is bound.
 */
package cz.pelvalin.mobile.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import cz.pelvalin.mobile.view.CenterTitleToolbar
import cz.pelvalin.mobile.view.DataRow

import resources.LayoutIds
import resources.ViewIds

abstract class ActionSheetDialogFragment: BottomSheetDialogFragment() {

    /**
     * Only its size is read here, and that fixes the row count when the view is created; row
     * labels come from `bindAction`, not from this array.
     */
    abstract val actions: Array<String>
    abstract val title: String

    abstract fun bindAction(position: Int): String
    abstract fun onAction(position: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragmentActionSheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requireViewById<CenterTitleToolbar>(ViewIds.toolbar).also {
            it.title = title
            it.setNavigationOnClickListener { dismiss() }
        }

        view.requireViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
            dismiss()
        }

        view.requireViewById<RecyclerView>(ViewIds.actionList).adapter = ActionAdapter(
            actions.size,
            ::bindAction,
            ::onAction,
        )
    }

    private class ActionViewHolder(val row: DataRow) : RecyclerView.ViewHolder(row)

    private class ActionAdapter(
        private val itemCount: Int,
        private val labelProvider: (Int) -> String,
        private val actionListener: (Int) -> Unit,
    ): RecyclerView.Adapter<ActionViewHolder>() {

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            holder.row.label = labelProvider(position)
        }

        override fun getItemCount() = itemCount

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ActionViewHolder {
            val row = LayoutInflater
                .from(parent.context)
                .inflate(LayoutIds.itemAction, parent, false) as DataRow

            return ActionViewHolder(row).also { holder ->
                holder.row.setOnClickListener {
                    // The position is read when the click happens rather than when the holder is
                    // created, because a holder is reused for different rows as the list scrolls.
                    actionListener(holder.adapterPosition)
                }
            }
        }
    }
}
