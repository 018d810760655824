/*
 * Open base exception for network failures; its optional message defaults to null.
 */
package com.mivarex.gamesdkapp.data

open class NetworkException(message:String? = null):Exception(message){
}
