/*
 * Declares a single getBranch operation with no arguments or result.
 */
package me.bralalix.minuttaxiuz.domain.repository

interface BranchRepository {

    fun getBranch()

}
