package me.bralalix.minuttaxiuz.story

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.databinding.ActivityStoryBinding
import me.bralalix.minuttaxiuz.orders.AtWork
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.presentation.story.StoryActivity
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stories of driver 901234567 (an image story, then a video one) opened from the orders screen. */
@RunWith(RobolectricTestRunner::class)
class StoryTest : AtWork() {

    private lateinit var story: ActivityStoryBinding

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

    private fun openStories(intent: Intent = Intent(app, StoryActivity::class.java)): StoryActivity {
        // the provider the picasso AAR's manifest adds: Picasso.get() reads it
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // from Picasso's memory cache the image story would show, and its bar run out, at once
        Picasso.get().invalidate("${StubServer.url}/files/story1.png")
        val stories = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        story = ActivityStoryBinding.bind(stories.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        waitUntil { story.title.text.toString() == "Welcome" }
        return stories
    }

    @Test
    fun imageThenVideoStoryFromTheProfileButton() {
        openMain()
        val stories = openStories(profileButtonOpens(StoryActivity::class.java))
        assertEquals(2, story.stories.childCount)
        // a story with no link has no learn_more
        assertEquals(View.GONE, story.learnMore.visibility)

        // Picasso batches its results 200 ms on the clock that only the main looper moves; the
        // image shown, its 5 s bar runs and the video story follows
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); story.title.text.toString() == "Safety" }
        assertTrue(story.storyImage.drawable != null)
        waitUntil { server(1).getBoolean("hasSeen") }
        assertEquals("${StubServer.url}/files/story2.mp4",
            story.videoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        story.learnMore.performClick()
        val link = shadowOf(stories).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/safety", link.dataString)

        // next past the last story closes them
        story.next.performClick()
        assertTrue(stories.isFinishing)

        // every story seen: the profile button opens the profile again
        api("POST", "common/stories/view/2")
        controller!!.pause().resume()
        profileButtonOpens(ProfileActivity::class.java)
    }

    @Test
    fun likeTwiceIsBackToUnliked() {
        openStories()
        val likes = server(1).getInt("likesCount")
        story.likeCount.performClick()
        assertEquals("${likes + 1}", story.likeCount.text.toString())
        waitUntil { server(1).getBoolean("isLiked") }
        story.likeCount.performClick()
        assertEquals("$likes", story.likeCount.text.toString())
        waitUntil { !server(1).getBoolean("isLiked") }
    }
}
