/*
 * A JUnit rule that runs before each test. It resets the portal server's seeded data, empties the
 * app's preference DataStore and clears FileProvider's static path cache, so tests sharing one
 * process all start from the same state.
 */
package com.selrorix.app

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.selrorix.app.di.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.portal.PortalServer

/**
 * Starts the portal stand-in (once per JVM) and gives each test its seeded data; ordered before
 * the compose rule, so the app's first requests already reach it. The app's DataStore is one per
 * process, which the tests share: each test starts with it empty. So does FileProvider's cache of
 * folders, which would otherwise hold an earlier test's temporary folders.
 */
class PortalRule : ExternalResource() {
    override fun before() {
        PortalServer.reset()
        // runBlocking waits until the clear is written, so the activity never reads an earlier
        // test's preferences.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}
