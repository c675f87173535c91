/*
 * Renders one Store as a list row in one of two layouts: Collapsed shows address, open state,
 * current hours and distance, while Expanded adds a grouped weekly schedule, special-date hours, a
 * note and dial and navigate buttons. Each subclass binds the item into its generated view binding
 * in bind. Expanded rebuilds its dynamic child rows on every bind because a recycled holder may
 * still hold rows from the previous store. Expanded's setClickListeners takes its listeners by
 * position, so callers must pass them in a fixed order.
 */
package cz.pelvalin.flow.rossmann.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.formatDateTime
import app.map.cluster.R
import app.map.cluster.formatDistance
import app.ui.adapter.BaseViewHolder
import app.ui.binding.makeVisibleIfNotNull
import app.ui.binding.setVisibleOrGone
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.models.Store.TimeSpan
import databinding.ItemExtraOpeningHoursBinding
import databinding.ItemOpeningHoursBinding
import databinding.ItemStorelistStoreBinding
import databinding.ItemStorelistStoreExpandedBinding

/**
 * Sealed with two row shapes; the layout resource passed up decides which view becomes itemView.
 */
sealed class StoreViewHolder(parent: ViewGroup, layout: Int) :
    BaseViewHolder<Store>(parent, layout) {

    class Collapsed(parent: ViewGroup) : StoreViewHolder(parent, R.layout.item_storelist_store) {
        private val binding = ItemStorelistStoreBinding.bind(itemView)

        override fun bind(item: Store) {
            with(binding) {
                textAddress.text = item.address?.street
                textCity.text = item.address?.city

                // The open flag picks both the label and its color in the same branch, so they
                // cannot disagree.
                with(textOpen) {
                    if (item.open) {
                        text = context.getString(R.string.text_store_open)
                        setTextColor(ContextCompat.getColor(context, R.color.store_open))
                    } else {
                        text = context.getString(R.string.store_item_closed_value)
                        setTextColor(ContextCompat.getColor(context, R.color.store_closed))
                    }
                }

                with(textOpenHours) {
                    val hours = item.findCurrentHours()
                    // A range is shown only when both ends exist; a missing current entry or
                    // either null end falls back to the empty-hours text.
                    text = if (hours?.from != null && hours.to != null) {
                        context.getString(R.string.text_store_hours, hours.from, hours.to)
                    } else {
                        context.getString(R.string.text_store_hours_empty)
                    }
                }

                with(textDistance) {
                    // The distance text is assigned inside makeVisibleIfNotNull, keyed on
                    // distanceToUser, not unconditionally.
                    makeVisibleIfNotNull(item.distanceToUser) {
                        text = item.formatDistance(context)
                    }
                }
            }
        }
    }

    class Expanded(parent: ViewGroup) : StoreViewHolder(parent, R.layout.item_storelist_store_expanded) {
        private val binding = ItemStorelistStoreExpandedBinding.bind(itemView)

        /**
         * The list index is used directly as a position in the text_store_days array, so
         * openingHours must follow that array's day order.
         */
        private fun toDayPair(index: Int, span: TimeSpan): Pair<String, TimeSpan> =
            itemView.resources.getStringArray(R.array.text_store_days)[index] to span

        /**
         * Splits the week into runs of consecutive days with identical from and to, e.g. five days
         * 8:00–20:00, one day 8:00–14:00 and one closed day give three groups of 5, 1 and 1 pairs.
         */
        private fun groupOpeningHours(hours: List<TimeSpan>?): MutableList<List<Pair<String, TimeSpan>>> {
            val listItems: MutableList<List<Pair<String, TimeSpan>>> = mutableListOf()

            var currentItems: MutableList<Pair<String, TimeSpan>> = mutableListOf()
            hours?.forEachIndexed { index, span ->
                if (currentItems.isEmpty()) {
                    currentItems.add(toDayPair(index, span))
                } else {
                    val last = currentItems.last().second
                    // Only from and to are compared, so consecutive closed days (both null) also
                    // join one group.
                    if (last.from != span.from || last.to != span.to) {
                        listItems.add(currentItems)
                        currentItems = mutableListOf()
                    }
                    currentItems.add(toDayPair(index, span))
                }
            }
            // The final run is added after the loop; for null or empty hours this adds a single
            // empty list, which bind skips.
            listItems.add(currentItems)

            return listItems
        }

        /**
         * Expects at least two listeners: index 0 goes to the dial button and index 1 to the
         * navigate button.
         */
        override fun setClickListeners(vararg listeners: View.OnClickListener) {
            with(binding) {
                bindClickListener(vDialNumberButton, listeners[0])
                bindClickListener(vNavigateButton, listeners[1])
            }
        }

        override fun bind(item: Store) {
            with(binding) {
                textAddress.text = item.address?.street
                // City and zip are combined into one formatted string.
                textCity.text = itemView.context.getString(R.string.text_store_city, item.address?.city, item.address?.zip)

                with(vExpandedDistanceValue) {
                    makeVisibleIfNotNull(item.distanceToUser) {
                        text = item.formatDistance(context)
                    }
                }

                with(openingHours) {
                    // Clears rows left from the store this recycled holder showed before,
                    // otherwise groups would pile up on every bind.
                    removeAllViews()
                    groupOpeningHours(item.openingHours).forEach { group ->
                        if (group.isNotEmpty()) {
                            val itemBinding = ItemOpeningHoursBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                false
                            )

                            val days = group.map { it.first }
                            val timespans = group.map { it.second }

                            with(itemBinding) {
                                // One day shows just its name; a longer run shows first and last
                                // day, e.g. a five-day group shows its first and fifth names
                                // through text_store_days.
                                textDays.text = if (days.count() == 1) {
                                    days.first()
                                } else {
                                    context.getString(R.string.text_store_days, days.first(), days.last())
                                }

                                // Every span in a group has the same from and to by construction,
                                // so the first one speaks for the whole run.
                                textHours.text = timespans.first().let {
                                    if (it.from == null || it.to == null) {
                                        context.getString(R.string.store_item_closed_value).lowercase()
                                    } else {
                                        context.getString(R.string.text_store_opening_hours, it.from, it.to)
                                    }
                                }
                            }

                            addView(itemBinding.root)
                        }
                    }
                }

                with(vNote) {
                    makeVisibleIfNotNull(item.note) {
                        text = item.note
                    }
                }

                with(vExtraOpeningHoursLabel) {
                    setVisibleOrGone(item.hasExtraOpeningHours())
                }

                // Label and container share the same visibility condition, and the container is
                // emptied before the new rows are added.
                with(extraOpeningHours) {
                    setVisibleOrGone(item.hasExtraOpeningHours())

                    removeAllViews()
                    item.extraOpeningHours?.forEach { general ->
                        LayoutInflater.from(context).inflate(
                            R.layout.item_extra_general,
                            this,
                            false
                        ).also {
                            // Casts the inflated root to TextView; a different root type in
                            // item_extra_general would throw here.
                            it as TextView

                            it.text = general.title
                            addView(it)
                        }

                        // Each general entry is a title row followed by one row per dated element.
                        general.elements?.forEach { extra ->
                            val itemBinding = ItemExtraOpeningHoursBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                false
                            )

                            with(itemBinding) {
                                // A single-day exception shows one dd.MM date; a span shows both
                                // dates joined by text_store_days.
                                textDays.text = if (extra.fromDate == extra.toDate) {
                                    formatDateTime(extra.fromDate, "dd.MM")
                                } else {
                                    context.getString(R.string.text_store_days,
                                        formatDateTime(extra.fromDate, "dd.MM"),
                                        formatDateTime(extra.toDate, "dd.MM")
                                    )
                                }

                                textHours.text = if (extra.from == null || extra.to == null) {
                                    context.getString(R.string.store_item_closed_value).lowercase()
                                } else {
                                    context.getString(R.string.text_store_opening_hours, extra.from, extra.to)
                                }
                            }

                            addView(itemBinding.root)
                        }
                    }
                }

                with(vDialNumberButton) {
                    // The phone number becomes the dial button's text.
                    makeVisibleIfNotNull(item.contact?.phone) { number ->
                        text = number
                    }
                }
            }
        }
    }
}
