/*
 * Suspension frame for ReadingSystemEngineImpl.createSyncMediaPlayer. Alongside result and label,
 * it keeps an audio player and a SyncMediaPlayerImpl the method can hold across suspension points.
 * invokeSuspend sets the sign bit of label and re-enters the method with this frame.
 */
package app.reader8;

import com.telnetro.readingsystem.audio.TelnetroAudioPlayer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateSyncMediaPlayerContinuation extends ContinuationImpl {
    public TelnetroAudioPlayer player;
    public final ReadingSystemEngineImpl loader;
    public Object result;
    public int label;
    public SyncMediaPlayerImpl mediaPlayer;

    public CreateSyncMediaPlayerContinuation(ReadingSystemEngineImpl loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return loader.createSyncMediaPlayer(null, this);
    }
}
