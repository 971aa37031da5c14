package com.dortedor.lovercast.data.local

import androidx.room.RoomDatabase
import app.catalog2.CatalogDao

/** Room cache of the provider catalogues (file catalog_cache.db); Room.databaseBuilder loads CatalogDatabase_Impl. */
abstract class CatalogDatabase : RoomDatabase() {
    abstract fun catalogDao(): CatalogDao
}
