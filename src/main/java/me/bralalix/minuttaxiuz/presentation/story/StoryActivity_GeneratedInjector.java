/*
 * Declares the single method through which a StoryActivity receives its injected members.
 */
package me.bralalix.minuttaxiuz.presentation.story;

public interface StoryActivity_GeneratedInjector {
  void injectStoryActivity(StoryActivity storyActivity);
}
