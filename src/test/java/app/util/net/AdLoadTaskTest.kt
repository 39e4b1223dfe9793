/*
 * Runs AdLoadTask for several ad types against an AdConfigCache and checks what reaches the
 * listener, one call per run in order. Type 8 yields a native loader whose URL is the config's
 * in_na value with the query appended. Type 33 gets a banner loader built from the type-2 config.
 * Type 5, and type 8 with an empty cache, give null.
 */
package app.util.net

import app.coroutine.AdLoadListener
import app.net.AdConfigCache
import app.net.AdUnitConfig
import app.net.BaseAdLoader
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLoadTaskTest {
    private val loaded = mutableListOf<BaseAdLoader?>()
    private val listener = object : AdLoadListener {
        override fun onLoaded(loader: BaseAdLoader?) { loaded.add(loader) }
    }
    private val cache = AdConfigCache().apply {
        configs = ConcurrentHashMap(mapOf(
            "2" to AdUnitConfig("""{"id":"banner-unit"}""", null),
            "8" to AdUnitConfig("""{"in_na":"https://ads.test/native","pre":"p"}""", "x")
        ))
    }

    @Test
    fun buildsTheLoaderOfItsAdTypeFromTheCachedConfig() {
        AdLoadTask(cache, listener, "8", "slot=home", null).run()
        AdLoadTask(cache, listener, "33", null, null).run()
        AdLoadTask(cache, listener, "5", null, null).run()
        AdLoadTask(AdConfigCache(), listener, "8", null, null).run()

        assertEquals("native", loaded[0]!!.format)
        // The query is joined to the base URL with '?': the in_na value plus "slot=home".
        assertEquals("https://ads.test/native?slot=home", loaded[0]!!.url)
        assertEquals("banner", loaded[1]!!.format)
        // The banner loader's config is the JSON stored under type 2.
        assertEquals("banner-unit", loaded[1]!!.config.getString("id"))
        assertNull(loaded[2])
        assertNull(loaded[3])
    }
}
