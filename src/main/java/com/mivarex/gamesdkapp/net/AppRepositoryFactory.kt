/*
 * Creates a new AppRepository on every call, with no caching or reuse.
 */
package com.mivarex.gamesdkapp.net

fun createAppRepository(): AppRepository {
    return AppRepository()
}
