package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import cz.pelvalin.mobile.rossmann.products.search.data.FulltextSearchRepository

import datasources.FulltextSearchDataSource

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

import rc.M_2

/**
 * Declared as returning FulltextSearchDataSource, so callers of this definition see only the
 * interface, not the repository.
 */
internal object FulltextSearchRepositoryDefinition : Function2<Scope, a_2, FulltextSearchDataSource> {
    override operator fun invoke(scope: Scope, parameterHolder: a_2) =
        FulltextSearchRepository(scope.get(), M_2.b())
}
