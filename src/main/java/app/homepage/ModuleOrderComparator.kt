package app.homepage

// Orders modules by their order value; modules without one come first.
class ModuleOrderComparator : Comparator<ModuleDTO> {
    /**
     * compareValues treats null as smaller than any Int.
     */
    override fun compare(a: ModuleDTO, b: ModuleDTO): Int = compareValues(a.order, b.order)
}
