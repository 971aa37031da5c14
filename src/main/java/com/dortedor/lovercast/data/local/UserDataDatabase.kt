package com.dortedor.lovercast.data.local

import androidx.room.RoomDatabase
import app.catalog2.UserDataDao

/** Room store of watch progress and series display data per profile; Room.databaseBuilder loads UserDataDatabase_Impl. */
abstract class UserDataDatabase : RoomDatabase() {
    abstract fun userDataDao(): UserDataDao
}
