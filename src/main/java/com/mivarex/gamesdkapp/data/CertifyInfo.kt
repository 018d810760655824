/*
 * Holds a certification result: certified flag, age and numeric status.
 */
package com.mivarex.gamesdkapp.data

data class CertifyInfo(
    val IsCertified:Boolean,
    val Age:Int,
    val CertStatus:Int,
)
