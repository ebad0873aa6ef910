package me.bralalix.minuttaxiuz.utils

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The one ExoPlayer cache of the story videos (a folder may hold only one SimpleCache), up to
 * 100 MB in the app's cache folder.
 */
object CacheFile {
    private var cache: SimpleCache? = null

    @Synchronized
    fun getInstance(context: Context): SimpleCache = cache ?: SimpleCache(
        File(context.cacheDir, "stories"),
        LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
        StandaloneDatabaseProvider(context)
    ).also { cache = it }
}
