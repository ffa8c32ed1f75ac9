/*
 * Callable use case that hands the user id to the repository and returns its Single of entry
 * points unchanged.
 */
package com.zenvitec.booster.internal.feature.list.domain

import io.reactivex.Single

internal class FetchListEntryPoints(
    private val listEntryPointRepository: ListEntryPointRepository,
) {
    operator fun invoke(userId: String): Single<List<ListEntryPoint>> {
        return listEntryPointRepository.fetchListEntryPoints(userId)
    }
}
