package com.elritra.common.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheUtilTest {

    /** The settings page shows the cache size and empties it on "clear cache". */
    @Test
    fun sizeCountsCacheFilesAndClearEmptiesThem() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        CacheUtil.getInstance().init(app)
        File(app.cacheDir, "glide").mkdirs()
        File(app.cacheDir, "glide/a").writeBytes(ByteArray(1024 * 1024))
        File(app.externalCacheDir, "b").writeBytes(ByteArray(512 * 1024))
        assertEquals("1.50MB", CacheUtil.getInstance().getCacheSize())
        CacheUtil.getInstance().clearCache()
        assertEquals("0.00MB", CacheUtil.getInstance().getCacheSize())
    }
}
