/*
 * DataSourceException subtype carrying a fixed message for data missing locally.
 */
package com.mivarex.gamesdkapp.data

class LocalDataNotFoundException : DataSourceException("Data not found in local pkgData source")
