/*
 * Keeps one lazily built, process-wide AccountRemoteDataSource, created by getInstance under
 * double-checked locking; the class has no other members.
 */
package com.mivarex.gamesdkapp.data.source.remote

class AccountRemoteDataSource private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: AccountRemoteDataSource? = null

        fun getInstance(): AccountRemoteDataSource =
            INSTANCE ?: synchronized(AccountRemoteDataSource::javaClass) {
                INSTANCE ?: AccountRemoteDataSource().also { INSTANCE = it }
            }
    }
}
