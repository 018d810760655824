/*
 * Closed set of API call outcomes that callers can match exhaustively.
 */
package app.gamesdk.network

sealed class ApiResponse<T>
