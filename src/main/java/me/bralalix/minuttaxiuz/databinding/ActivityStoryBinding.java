/*
 * Binds the story screen's views by id. inflate creates R.layout.activity_story and passes the
 * root to bind, which checks each child before building an immutable holder. The field types span
 * platform widgets, Material text views, ExoPlayer's PlayerView and a StoriesProgressView from
 * another package. Each lookup's result is typed to the field it fills.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

import uz.megasoft.megataxiuser.utills.components.story.StoriesProgressView;

/**
 * Typed references into R.layout.activity_story: the story's media, its progress bars, the
 * tap areas and the texts, under a RelativeLayout root.
 */
public final class ActivityStoryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, narrower than ViewBinding's View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final MaterialTextView learnMore;

  @NonNull
  public final MaterialTextView likeCount;

  /**
   * next and previous are typed as plain View, so any view class in the layout under these ids
   * binds without a cast failure.
   */
  @NonNull
  public final View next;

  @NonNull
  public final View previous;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StoriesProgressView stories;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final MaterialTextView viewsCount;

  /**
   * Private: only bind constructs it, after every lookup has returned non-null.
   */
  private ActivityStoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exit,
      @NonNull MaterialTextView learnMore, @NonNull MaterialTextView likeCount, @NonNull View next,
      @NonNull View previous, @NonNull ProgressBar progress, @NonNull StoriesProgressView stories,
      @NonNull ImageView storyImage, @NonNull MaterialTextView title,
      @NonNull PlayerView videoPlayer, @NonNull MaterialTextView viewsCount) {
    this.rootView = rootView;
    this.exit = exit;
    this.learnMore = learnMore;
    this.likeCount = likeCount;
    this.next = next;
    this.previous = previous;
    this.progress = progress;
    this.stories = stories;
    this.storyImage = storyImage;
    this.title = title;
    this.videoPlayer = videoPlayer;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent supplies layout params while the root is added by
    // hand below.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, in field order, and
   * ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this block to the throw; if R.id.stories is missing, the six
    // views before it were found and the message names stories.
    missingId: {
      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.learn_more;
      MaterialTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.like_count;
      MaterialTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      View previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stories;
      // Resolved by generic type, so a view of a different class under R.id.stories fails here
      // with ClassCastException.
      StoriesProgressView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.story_image;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.views_count;
      MaterialTextView viewsCount = ViewBindings.findChildViewById(rootView, id);
      if (viewsCount == null) {
        break missingId;
      }

      // The argument order must match the constructor's, since learnMore, likeCount, title and
      // viewsCount share the type MaterialTextView and would swap without a compile error.
      return new ActivityStoryBinding((RelativeLayout) rootView, exit, learnMore, likeCount, next,
          previous, progress, stories, storyImage, title, videoPlayer, viewsCount);
    }
    // getResourceName gives the package:type/name form of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
