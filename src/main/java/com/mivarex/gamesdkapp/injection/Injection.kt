/*
 * Exposes AppRepository.instance through a getter with no backing field, so it reads the instance
 * afresh on every access.
 */
package com.mivarex.gamesdkapp.injection

import com.mivarex.gamesdkapp.net.AppRepository

object Injection {

    val appRepository: AppRepository
        get() = AppRepository.instance

}
