/*
 * Interface for a media player whose position can be read or set either as an approximate time in
 * milliseconds or as a timeline position object. It also steps between segments, sets rate, volume
 * and mute, and reports its playback and loading state through boolean flags.
 */
package app.audioplayer;

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData;

public interface SyncMediaPlayer2 {
    void release();

    int getApproximateElapsedTimeMs();

    SyncMediaTimelinePositionData getTimelinePosition();

    int getTotalDurationMs();

    double getPlaybackRate();

    double getVolume();

    boolean getMuted();
    boolean getAtStart();
    boolean getAtEnd();

    boolean getPaused();
    boolean getReady();
    boolean getSeeking();
    boolean getWaitingForReaderViewSynchronization();
    boolean getBuffering();


    void play();

    void pause();

    void seekToApproximateTimeMs(int timeMs);

    void seekToTimelinePosition(SyncMediaTimelinePositionData syncMediaTimelinePositionData);

    void setPlaybackRate(double playbackRate);

    void setVolume(double volume);

    void seekToNextSegment();

    void seekToPreviousSegment();

    void setMuted(boolean muted);

}
