package com.mivarex.gamesdkapp.design

/**
 * The constructor is private, so the lazy instance below is the only one, created on first access.
 */
class DialogHelper private constructor() {

    companion object {
        val instance: DialogHelper by lazy { DialogHelper() }

    }

}
