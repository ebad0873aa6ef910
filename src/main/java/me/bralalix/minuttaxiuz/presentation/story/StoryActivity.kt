/*
 * Shows a full-screen sequence of stories, each an image or a video, with a segmented progress
 * bar, like and view counts and an optional link. Stories arrive through the profile view model's
 * story flow, which fills dataList and durations before setupStory hands them to the progress
 * view. The shared counter marks the current story, and the listener callbacks onNext and onPrev
 * move it. setStoryInfo loads the media, and a story's segment only starts once its media is ready
 * or has failed. Touches on the previous and next areas pause both the player and the progress
 * view; a long press or a vertical swipe stops the usual skip.
 */
package me.bralalix.minuttaxiuz.presentation.story

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.ActivityStoryBinding
import me.bralalix.minuttaxiuz.domain.model.Story
import me.bralalix.minuttaxiuz.presentation.base.BaseActivity
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.utils.CacheFile
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.extensions.price
import uz.megasoft.megataxiuser.utills.components.story.StoriesProgressView
import kotlin.math.abs

@AndroidEntryPoint(BaseActivity::class)
class StoryActivity : Hilt_StoryActivity(), StoriesProgressView.StoriesListener {

    private lateinit var binding: ActivityStoryBinding
    internal val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * Replaced as a whole on each successful load and indexed by counter; it must not be empty
     * when setupStory runs, since onNext reads the first item.
     */
    var dataList: MutableList<Story> = ArrayList()
    /**
     * Starts at -1 so the first onNext in setupStory moves it to 0, the first story.
     */
    var counter = -1
    /**
     * One entry per story in milliseconds, in the same order as dataList, filled in the story
     * observer.
     */
    val durations = mutableListOf<Long>()
    private var pressTime = 0L
    /**
     * Press length in milliseconds above which a release is consumed, so holding to pause does not
     * also count as a tap.
     */
    private var limit = 500L
    private var startY = 0F
    private lateinit var player: SimpleExoPlayer
    /**
     * Set once the current video's segment has started, so later READY or error events for the
     * same video do not start it again.
     */
    private var isVideoStarting = false
    /**
     * Kept so the next video can remove it before adding its own.
     */
    private var videoListener: Player.Listener? = null

    /**
     * Shared by the previous and next areas, so their click handlers only fire when this listener
     * lets the release through.
     */
    private val onTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                pressTime = System.currentTimeMillis()
                player.pause()
                binding.stories.pause()
                // Not consuming the press lets the view's own click handling begin.
                return@OnTouchListener false
            }
            MotionEvent.ACTION_UP -> {
                // A vertical drag of more than 700 px between press and release closes the
                // stories, whatever the press length, and the release is consumed so no
                // next/previous click follows.
                if (abs(event.y - startY) > 700F) {
                    // Finish the activity if the gesture is determined to be a vertical swipe
                    finish()
                    return@OnTouchListener true
                }
                val now = System.currentTimeMillis()
                binding.stories.resume()
                player.play()
                // Example: pressed at 1000 and released at 1300 gives 300, and 500 < 300 is false,
                // so the tap goes through to skip or reverse; a release at 1700 gives 700, which
                // is consumed and only resumes.
                return@OnTouchListener limit < now - pressTime
            }
            MotionEvent.ACTION_MOVE -> return@OnTouchListener true
        }
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The player must exist before setupUI and the story observer run, because the touch
        // listener and setStoryInfo use it.
        player = SimpleExoPlayer.Builder(this).build()
        binding.videoPlayer.player = player

        setupUI()
        setupStoryObserver()
    }

    /**
     * The progress view gets the count, this listener and then the durations; onNext then shows
     * the first story and takes counter from -1 to 0.
     */
    internal fun setupStory() {
        binding.stories.setStoriesCount(dataList.size)
        binding.stories.setStoriesListener(this)
        binding.stories.setStoriesCountWithDurations(durations.toLongArray())
        onNext()

        binding.previous.setOnClickListener {
            // Stopping first keeps the current video from playing on while the view moves to
            // another segment.
            player.stop()
            binding.stories.reverse()
        }
        binding.previous.setOnTouchListener(onTouchListener)

        binding.next.setOnClickListener {
            player.stop()
            binding.stories.skip()
        }
        binding.next.setOnTouchListener(onTouchListener)
    }

    private fun setupUI() {
        binding.exit.setOnClickListener {
            finish()
        }

        // Updates the icon and count locally at once, then tells the view model; both branches
        // make the same setLike call. Example: 12 likes and not liked becomes 13 and liked.
        binding.likeCount.setOnClickListener {
            if (dataList[counter].isLiked) {
                binding.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0)
                dataList[counter].likesCount = dataList[counter].likesCount - 1
                binding.likeCount.text = dataList[counter].likesCount.price()
                profileViewModel.setLike(dataList[counter].id)
                dataList[counter].isLiked = false
            } else {
                binding.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
                dataList[counter].likesCount = dataList[counter].likesCount + 1
                binding.likeCount.text = dataList[counter].likesCount.price()
                profileViewModel.setLike(dataList[counter].id)
                dataList[counter].isLiked = true
            }
        }

        binding.learnMore.requestFocus()
        binding.learnMore.setOnClickListener {
            // The button is only visible when the link is non-empty, per setStoryInfo.
            openLinkInBrowser(dataList[counter].link!!)
        }
    }

    override fun onNext() {
        // Pre-increment: with 3 stories and counter 2, counter becomes 3 and nothing is shown,
        // leaving the end to onComplete.
        if (++counter < dataList.size) {
            if (dataList[counter].hasSeen) {
                binding.stories.setSeen(counter)
            }
            setStoryInfo(counter)
        }
    }

    override fun onPrev() {
        // At the first story, story 0 is reloaded and counter stays at 0.
        if ((counter - 1) < 0) {
            setStoryInfo(0)
            return
        }
        setStoryInfo(--counter)
    }

    override fun onComplete() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.stories.resume()
        player.play()
    }

    override fun onStop() {
        binding.stories.pause()
        player.pause()
        super.onStop()
    }

    override fun onDestroy() {
        binding.stories.destroy()
        player.release()
        super.onDestroy()
    }

    /**
     * The media comes from dataList[counter] and the text from position; callers pass counter, or
     * 0 only when counter is 0, so both point at the same story. The progress spinner stays until
     * the media is ready or fails, and only then does startStories run this story's segment.
     */
    private fun setStoryInfo(position: Int) {
        player.stop()
        binding.progress.visibility = View.VISIBLE
        binding.storyImage.visibility = View.GONE
        binding.learnMore.visibility = if (dataList[counter].link.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Any fileType other than "video" is loaded as an image.
        if (dataList[counter].fileType == "video") {
            isVideoStarting = false
            val dataSourceFactory = DefaultDataSourceFactory(this, "YourApp")
            // Reads through the shared cache from CacheFile, fetching from the network on a miss;
            // FLAG_IGNORE_CACHE_ON_ERROR falls back to the network when a cache read fails.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(CacheFile.getInstance(this))
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val mediaItem = MediaItem.fromUri(Uri.parse(dataList[counter].file.urlPath))
            val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem)
            player.prepare(mediaSource)
            player.playWhenReady = true

            // The previous video's listener is removed, so one listener is left per player.
            videoListener?.let { player.removeListener(it) }
            player.addListener(object : Player.Listener {
                @Deprecated("Deprecated in Java")
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // A video can reach READY again after rebuffering; the flag lets only the
                    // first READY start the segment and report the story as seen.
                    if (playbackState == Player.STATE_READY && !isVideoStarting) {
                        isVideoStarting = true
                        binding.progress.visibility = View.GONE
                        binding.videoPlayer.visibility = View.VISIBLE
                        binding.stories.startStories(counter)
                        if (!dataList[counter].hasSeen) {
                            profileViewModel.setSeen(dataList[counter].id)
                        }
                    }
                }

                // A video that fails to load still runs its segment, as a failed image does.
                override fun onPlayerError(error: PlaybackException) {
                    if (!isVideoStarting) {
                        isVideoStarting = true
                        binding.progress.visibility = View.GONE
                        binding.stories.startStories(counter)
                    }
                }
            }.also { videoListener = it })
        } else {
            // Picasso loads the image, and its callback starts the segment so timing does not
            // begin before the picture appears.
            Picasso.get()
                .load(dataList[counter].file.urlPath)
                .into(binding.storyImage, object : Callback {
                    override fun onSuccess() {
                        binding.stories.startStories(counter)
                        binding.videoPlayer.visibility = View.GONE
                        binding.progress.visibility = View.GONE
                        binding.storyImage.visibility = View.VISIBLE
                        if (!dataList[counter].hasSeen) {
                            profileViewModel.setSeen(dataList[counter].id)
                        }
                    }

                    // A failed image still runs its segment, so the stories go on without it.
                    override fun onError(e: Exception?) {
                        binding.stories.startStories(counter)
                        binding.videoPlayer.visibility = View.GONE
                        binding.progress.visibility = View.GONE
                    }
                })
        }

        // Title, like and view counts are set at once, while the media may still be loading.
        binding.title.text = dataList[position].name
        binding.likeCount.text = dataList[position].likesCount.price()
        binding.viewsCount.text = dataList[position].viewsCount.price()

        if (dataList[position].isLiked) {
            binding.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
        } else {
            binding.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0)
        }
    }

    private fun setupStoryObserver() {
        lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, so onSubscription runs on
            // each restart, but it only requests stories when none are loaded.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The stories are asked for once this collector is subscribed: the flow keeps no
                // result, so an answer that came before onStart would be lost.
                profileViewModel.storyState.onSubscription { if (dataList.isEmpty()) profileViewModel.getStories() }.collect { state ->
                    when (state) {
                        is UiStateList.LOADING -> { }
                        is UiStateList.SUCCESS -> {
                            // The list is replaced, not appended, so a repeated success does not
                            // duplicate stories.
                            dataList.clear()
                            dataList.addAll(state.data)

                            var isAllRead = true
                            dataList.forEach {
                                // Durations come in seconds and are turned into milliseconds: a
                                // duration of 5 gives 5000.
                                durations.add(it.duration * 1000L)
                                if (!it.hasSeen) {
                                    isAllRead = false
                                }
                            }

                            // Once every story has been seen, show them all as unseen again
                            if (isAllRead) {
                                dataList.forEach {
                                    it.hasSeen = false
                                }
                            }

                            // The controls are made visible before setupStory starts the first
                            // story.
                            showViews()
                            setupStory()
                        }
                        is UiStateList.ERROR -> {
                            showMessage(state.message)
                        }
                    }
                }
            }
        }
    }

    internal fun showViews() {
        binding.stories.visibility = View.VISIBLE
        binding.exit.visibility = View.VISIBLE
        binding.viewsCount.visibility = View.VISIBLE
        binding.likeCount.visibility = View.VISIBLE
        binding.title.visibility = View.VISIBLE
    }

    private fun hideViews() {
        binding.stories.visibility = View.INVISIBLE
        binding.exit.visibility = View.INVISIBLE
        binding.viewsCount.visibility = View.INVISIBLE
        binding.likeCount.visibility = View.INVISIBLE
        binding.title.visibility = View.INVISIBLE
    }

    private fun openLinkInBrowser(url: String) {
        // The link is opened with an ACTION_VIEW intent so the system picks the app that shows it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
