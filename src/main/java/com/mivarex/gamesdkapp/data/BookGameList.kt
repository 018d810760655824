/*
 * Wraps the Games list of booked-game entries parsed from JSON.
 */
package com.mivarex.gamesdkapp.data

data class BookGameList(
    val Games:List<BookGameInfo>
)
