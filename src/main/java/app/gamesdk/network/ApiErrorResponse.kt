/*
 * Carries the error message of a failed API call as a response.
 */
package app.gamesdk.network

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
