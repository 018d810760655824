/*
 * Marks a successful API call that carried no response body.
 */
package app.gamesdk.network

class ApiEmptyResponse<T> : ApiResponse<T>()
