/*
 * An exception carrying a fixed message about an invalid or expired access token.
 */
package com.mivarex.gamesdkapp.data

class AccessTokenInvalidException : WebServiceException("Access token invalid or expired")
