package com.mivarex.gamesdkapp.data

/**
 * Thrown when the data from a remote pkgData source cannot be retrieved.
 */
class RemoteDataNotFoundException
    : DataSourceException("Data not found in remote pkgData source")
