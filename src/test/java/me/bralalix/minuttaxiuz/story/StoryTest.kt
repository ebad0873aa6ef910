package me.bralalix.minuttaxiuz.story

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.databinding.ActivityStoryBinding
import me.bralalix.minuttaxiuz.domain.model.Image
import me.bralalix.minuttaxiuz.orders.AtWork
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.presentation.story.StoryActivity
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Stories of driver 901234567 (an image story, then a video one) opened from the orders screen. */
@RunWith(RobolectricTestRunner::class)
class StoryTest : AtWork() {

    private var storyScreen: ActivityController<StoryActivity>? = null

    /** Destroyed, its animations end with it and none is left running into the next test. */
    @After
    fun closeStories() {
        storyScreen?.pause()?.stop()?.destroy()
    }

    /** The story as the server holds it for this driver. */
    private fun server(id: Int) = api("GET", "common/stories").getJSONArray("data").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("id") == id }
    }

    /** The orders screen's profile button, tapped until it opens the activity of the class. */
    private fun profileButtonOpens(cls: Class<*>): Intent {
        var opened: Intent? = null
        waitUntil {
            activity.findViewById<View>(R.id.profile)!!.performClick()
            opened = shadowOf(app).nextStartedActivity
            opened?.component?.className == cls.name
        }
        return opened!!
    }

    @Test
    fun imageThenVideoStoryFromTheProfileButton() {
        openMain()
        // the provider the picasso AAR's manifest adds: Picasso.get() reads it
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // the bars' animations move only with the clock, so the first story is still on when its
        // list has come
        ShadowChoreographer.setPaused(true)
        val stories = Robolectric.buildActivity(StoryActivity::class.java, profileButtonOpens(StoryActivity::class.java))
            .setup().also { storyScreen = it }.get()
        val story = ActivityStoryBinding.bind(stories.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        waitUntil { story.title.text.toString() == "Welcome" }
        assertEquals(2, story.stories.childCount)
        // a story with no link has no learn_more
        assertEquals(View.GONE, story.learnMore.visibility)

        // liked twice, it is back to unliked
        val likes = server(1).getInt("likesCount")
        story.likeCount.performClick()
        assertEquals("${likes + 1}", story.likeCount.text.toString())
        waitUntil { server(1).getBoolean("isLiked") }
        story.likeCount.performClick()
        assertEquals("$likes", story.likeCount.text.toString())
        waitUntil { !server(1).getBoolean("isLiked") }

        // Picasso batches its results 200 ms on the clock that only the main looper moves; the
        // image shown, its 5 s bar runs and the video story follows
        waitUntil(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); story.title.text.toString() == "Safety" }
        assertTrue(story.storyImage.drawable != null)
        waitUntil { server(1).getBoolean("hasSeen") }
        // the video is no playable clip: its segment runs all the same
        waitUntil { story.progress.visibility == View.GONE }
        assertEquals("${StubServer.url}/files/story2.mp4",
            story.videoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        story.learnMore.performClick()
        val link = shadowOf(stories).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/safety", link.dataString)

        // back to the image, which the server no longer has: its segment runs and the video follows
        stories.dataList[0] = stories.dataList[0].copy(file = Image("${StubServer.url}/files/missing"))
        story.previous.performClick()
        waitUntil(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); story.title.text.toString() == "Safety" }

        // next past the last story closes them
        story.next.performClick()
        assertTrue(stories.isFinishing)

        // every story seen: the profile button opens the profile again
        api("POST", "common/stories/view/2")
        controller!!.pause().resume()
        profileButtonOpens(ProfileActivity::class.java)
    }
}
