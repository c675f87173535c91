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

            // A null value sorts before a non-null one; when both are null, the next property decides.
            if (first != null && second != null) {
                val comparison = first.compareTo(second)

                if (comparison != 0) {
                    return comparison
                }
            } else if (first != null || second != null) {
                return if (first == null) -1 else 1
            }
        }

        // Equal on every property, or no properties given.
        return 0
    }

}
