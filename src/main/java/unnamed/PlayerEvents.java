/*
 * Static notify methods, one for each player event, each taking a Player.EventListener plus that
 * event's arguments. Every body is empty, so a call has no effect and never reaches the listener.
 * Callers can invoke these hooks freely in any order or from any state.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Empty handlers for {@link com.google.android.exoplayer2.Player.EventListener} events.
 */
public final class PlayerEvents {

  /**
   * The timeline, manifest and change reason are accepted and then ignored.
   */
  public static void notifyTimelineChanged(
      Player.EventListener eventListener,
      Timeline timeline,
      Object manifest,
      int reason) {
  }

  public static void notifyTracksChanged(
      Player.EventListener eventListener,
      TrackGroupArray trackGroups,
      TrackSelectionArray trackSelections) {
  }

  public static void notifyLoadingChanged(
      Player.EventListener eventListener, boolean isLoading) {
  }

  public static void notifyPlayerStateChanged(
      Player.EventListener eventListener, boolean playWhenReady, int playbackState) {
  }

  public static void notifyRepeatMode(
      Player.EventListener eventListener, int repeatMode) {
  }

  public static void notifyShuffleMode(
      Player.EventListener eventListener, boolean shuffleModeEnabled) {
  }

  public static void notifyPlayerError(
      Player.EventListener eventListener, ExoPlaybackException error) {
  }

  public static void notifyPlaybackParameters(
      Player.EventListener eventListener, PlaybackParameters playbackParameters) {
  }

  public static void notifyPlaybackState(
      Player.EventListener eventListener, int playerState) {
  }

  /**
   * Takes only the listener and no event data.
   */
  public static void notifyIdle(
          Player.EventListener eventListener) {
  }


}
