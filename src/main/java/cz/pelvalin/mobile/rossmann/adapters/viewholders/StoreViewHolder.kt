/*
 * Binds a store record into one of two list rows: a compact row with the address, the open or
 * closed state, today's hours and the distance, and a detailed row that rebuilds opening-hours and
 * extra-opening-hours child views on every bind. Each subclass passes its own layout to the base
 * holder and reads its views through a generated binding. The detailed row merges consecutive
 * weekdays with identical times into one row and wires its dial and navigate buttons from
 * listeners passed by position. Child containers are emptied before they are refilled, so binding
 * a reused holder again does not pile up rows.
 */
package cz.pelvalin.mobile.rossmann.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import cz.pelvalin.mobile.rossmann.R

import db.Store

import java.util.Locale

import extensions.formatDistance
import extensions.makeVisibleIf
import app.ui.binding.makeVisibleIfNotNull

import base.BaseViewHolder

import org.joda.time.format.DateTimeFormat

import databinding.ItemExtraOpeningHoursBinding
import databinding.ItemOpeningHoursBinding
import databinding.ItemStoreCollapsedBinding
import databinding.ItemStoreExpandedBinding

/**
 * Sealed, so the only holder kinds are Collapsed and Expanded; the parent and layout resource go
 * straight to BaseViewHolder.
 */
sealed class StoreViewHolder(parent: ViewGroup, layoutRes: Int) : BaseViewHolder<Store>(parent, layoutRes) {

    class Collapsed(parent: ViewGroup) : StoreViewHolder(parent, R.layout.item_store_collapsed) {

        /**
         * Bound once to itemView and reused for every later bind of this holder.
         */
        private val binding = ItemStoreCollapsedBinding.bind(itemView)

        override fun bind(item: Store) {
            // With a null address both title and subtitle receive null.
            binding.vTitle.text = item.address?.street
            binding.vSubtitle.text = item.address?.city


            with(binding.vOpenState) {
                // Both the text and the colour are set in each branch, so a reused row never keeps
                // the previous store's colour.
                when (item.isOpen) {
                    true -> {
                        text = context.getString(R.string.store_item_opened_value)
                        setTextColor(ContextCompat.getColor(context, R.color.store_open))
                    }
                    false -> {
                        text = context.getString(R.string.store_item_closed_value)
                        setTextColor(ContextCompat.getColor(context, R.color.store_close))
                    }
                }
            }

            with(binding.vTodayOpeningHours) {
                text = when {
                    // Both times must be present; if either opensAt or closesAt is null, the row
                    // shows the closed text for today.
                    item.todayOpeningHours?.opensAt != null && item.todayOpeningHours?.closesAt != null -> {
                        context.getString(
                                R.string.store_item_today_opening_hours_opened_value,
                                item.todayOpeningHours?.opensAt,
                                item.todayOpeningHours?.closesAt
                        )
                    }
                    else -> context.getString(R.string.store_item_today_opening_hours_closed_value)
                }
            }

            with(binding.vDistance) {
                makeVisibleIfNotNull(item.distance) {
                    // formatDistance receives the whole store and the context, not the distance
                    // value itself.
                    text = formatDistance(
                            item,
                            context
                    )
                }
            }
        }
    }

    class Expanded(parent: ViewGroup) : StoreViewHolder(parent, R.layout.item_store_expanded) {

        private val binding = ItemStoreExpandedBinding.bind(itemView)

        // Groups consecutive days that share the same opening and closing time.
        private fun groupHours(hours: List<Store.OpeningHours>?): List<List<Pair<String, Store.OpeningHours>>> {
            // Each inner list holds one run of consecutive days with equal times. With seven
            // entries where Mon–Fri are 8:00–20:00, Sat is 8:00–12:00 and Sun has no times, the
            // result is [Mon..Fri], [Sat], [Sun].
            val group: MutableList<List<Pair<String, Store.OpeningHours>>> =
                    mutableListOf()

            // Holds the run being built and is replaced by a fresh list when the times change.
            var currentGroup = mutableListOf<Pair<String, Store.OpeningHours>>()

            hours?.forEachIndexed { index, openingHours ->
                when {
                    currentGroup.isEmpty() -> currentGroup.add(dayPair(index, openingHours))
                    // Only opensAt and closesAt are compared, and null equals null, so consecutive
                    // closed days fall into one group.
                    openingHours.opensAt != currentGroup.last().second.opensAt ||
                            openingHours.closesAt != currentGroup.last().second.closesAt -> {
                        group.add(currentGroup)
                        currentGroup = mutableListOf()
                        currentGroup.add(dayPair(index, openingHours))
                    }
                    else -> currentGroup.add(dayPair(index, openingHours))
                }
            }

            // The last run is added after the loop; a null or empty hours list yields a single
            // empty group.
            group.add(currentGroup)

            return group
        }

        /**
         * The list position is taken as the day, so the index must lie within the short_week_names
         * array, otherwise the array lookup throws.
         */
        private fun dayPair(index: Int, openingHours: Store.OpeningHours) =
                itemView.resources.getStringArray(R.array.short_week_names)[index] to openingHours

        /**
         * Listeners are positional: the first goes to the dial button and the second to the
         * navigate button; passing fewer than two throws.
         */
        override fun bindClickListeners(vararg onClickListeners: View.OnClickListener) {
           with(binding.vDialNumberButton) {
               setClickListener(onClickListeners[0])
           }

            with(binding.vNavigateButton) {
                setClickListener(onClickListeners[1])
            }
        }

        override fun bind(item: Store) {
            binding.vExpandedTitle.text = item.address?.street

            binding.vExpandedSubtitle.text = itemView.context.getString(
                    R.string.store_item_subtitle_value,
                    item.address?.city,
                    item.address?.postalCode
            )

            with(binding.vExpandedDistanceValue) {
                makeVisibleIfNotNull(item.distance) {
                    binding.vExpandedDistanceValue.text = formatDistance(
                            item,
                            context
                    )
                }
            }

            with(binding.vOpeningHours) {
                // Clears rows from an earlier bind before adding the new groups.
                removeAllViews()

                // Empty groups, such as the one produced for missing hours, are skipped without
                // inflating a row.
                groupHours(item.openingHours).forEach { group ->
                    if (group.isEmpty()) return@forEach

                    // Inflated with attachToRoot false and then attached explicitly in also.
                    ItemOpeningHoursBinding.inflate(
                            LayoutInflater.from(context),
                            this,
                            false
                    )
                            .apply {

                                val days = group.map { it.first }
                                val hours = group.map { it.second }

                                with(vDays) {
                                    // A single day shows its short name; a longer run shows its
                                    // first and last day, which is correct only because groupHours
                                    // merges consecutive days alone.
                                    text = when (days.size) {
                                        1 -> days.first()
                                        else -> context.getString(
                                                R.string.store_item_opening_hours_day_value,
                                                days.first(),
                                                days.last()
                                        )
                                    }
                                }

                                with(vTime) {
                                    // All days in a group share the same times, so the first entry
                                    // stands for the whole group.
                                    val openingHours = hours.first()
                                    text = when {
                                        openingHours.opensAt != null && openingHours.closesAt != null -> context.getString(
                                                R.string.store_item_opening_hours_time_value,
                                                openingHours.opensAt,
                                                openingHours.closesAt
                                        )
                                        else -> context.getString(R.string.store_item_closed_value)
                                                .toLowerCase(
                                                        Locale.ROOT
                                                )
                                    }
                                }
                            }
                            .also { addView(it.root) }

                }
            }

            with(binding.vNote) {
                makeVisibleIfNotNull(item.note) {
                    binding.vNote.text = item.note
                }
            }

            // Both the label and the container follow hasExtraOpeningHours, whatever the
            // extraOpeningHours list holds.
            with(binding.vExtraOpeningHoursLabel) {
                makeVisibleIf(item.hasExtraOpeningHours)
            }

            with(binding.vExtraOpeningHours) {
                makeVisibleIf(item.hasExtraOpeningHours)

                // Emptied before refilling so that extra titles and periods do not pile up on a
                // reused holder.
                removeAllViews()

                item.extraOpeningHours?.forEach {
                    // The title layout's root is cast to TextView, so that layout must have a
                    // TextView as its root or the cast throws.
                    val title: TextView = LayoutInflater.from(context)
                            .inflate(
                                    R.layout.item_extra_opening_hours_title,
                                    this,
                                    false
                            ) as TextView

                    with(title) { text = it.title }

                    // this@with names the vExtraOpeningHours container, to which titles and period
                    // rows are both added in list order.
                    this@with.addView(title)

                    // The inner it is the period and shadows the outer extra-hours entry; inside
                    // apply, it still means the period.
                    it.periods?.forEach {
                        ItemExtraOpeningHoursBinding.inflate(
                                LayoutInflater.from(context),
                                this@with,
                                false
                        )
                                .apply {
                                    // Prints two-digit day and month with no year.
                                    val formatter = DateTimeFormat.forPattern("dd.MM")

                                    with(vDays) {
                                        // A period whose start and end dates are equal shows one
                                        // date; otherwise it shows a from–to range.
                                        text = when (it.dateFrom) {
                                            it.dateTo -> formatter.print(it.dateFrom)
                                            else -> context.getString(
                                                    R.string.store_item_opening_hours_day_value,
                                                    formatter.print(it.dateFrom),
                                                    formatter.print(it.dateTo)
                                            )
                                        }
                                    }

                                    with(vTime) {
                                        text = when {
                                            it.opensAt != null && it.closesAt != null -> context.getString(
                                                    R.string.store_item_opening_hours_time_value,
                                                    it.opensAt,
                                                    it.closesAt
                                            )
                                            else -> context.getString(R.string.store_item_closed_value)
                                                    .toLowerCase(
                                                            Locale.ROOT
                                                    )
                                        }
                                    }
                                }
                                .also { addView(it.root) }
                    }
                }
            }

            with(binding.vDialNumberButton) {
                // The button's label is set to the value the lambda receives, here the phone
                // number.
                makeVisibleIfNotNull(item.contact?.phoneNumber) {
                    text = it
                }
            }
        }
    }
}
