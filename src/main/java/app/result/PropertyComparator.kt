package app.result

/**
 * Compares by each property in turn; the first non-zero result decides.
 */
class PropertyComparator<T, TYPE : Comparable<TYPE>>(
        private vararg val property: (T) -> TYPE?
) : Comparator<T>
{

    override fun compare(o1: T, o2: T): Int
    {
        property.forEach {
            val first = it(o1)
            val second = it(o2)

            // When either value is null, this property is skipped and the next one decides.
            if (first != null && second != null) {
                val comparison = first.compareTo(second)

                if (comparison != 0) {
                    return comparison
                }
            }
        }

        // Equal on every non-null property, or no properties given.
        return 0
    }

}
