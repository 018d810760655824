/*
 * Wraps the list of ActivityInfo entries under a field named List.
 */
package com.mivarex.gamesdkapp.data

data class ActivityList(
        val List: List<ActivityInfo>
)
