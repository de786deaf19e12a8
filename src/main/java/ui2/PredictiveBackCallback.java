/*
 * Back handler that turns a predictive back gesture into a stream of BackEvents consumed by a
 * coroutine. o() starts a gesture: it clears any earlier one and, if k() passes, opens a channel
 * and launches a ReaderSuspendLambda in the scope. n() forwards progress events into the channel,
 * m() closes the channel to signal completion, and l() cancels both channel and job. pending is
 * true only between a gesture start and its completion.
 */
package ui2;

import androidx.appcompat.app.a0_2;
import androidx.fragment.app.i0_2;

import app.reader2.ReaderSuspendLambda;
import app.sync.DownloadRetryBlock;
import app.ui3.ComposeUtils;

import coroutines.CoroutineRunner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;


import functions.Function2;

import java.util.concurrent.CancellationException;

import navigation2.DispatcherCallback;

public final class PredictiveBackCallback extends a0_2 {
    public final CoroutineScope scope;
    /**
     * Default handler set at construction; the field is public and can be replaced.
     */
    public Function2 callbackHandler = new DownloadRetryBlock(2, 2, null);
    public boolean pending;
    public kotlinx.coroutines.channels.Channel channel;
    public Job job;

    public PredictiveBackCallback(CoroutineScope scope, WaitContinuation waitContinuation) {
        super(waitContinuation);
        this.scope = scope;
    }

    @Override // androidx.appcompat.app.a0_2
    public final void l() {
        // Cancelling with a CancellationException stops the collecting side. Channel and job are
        // then dropped, so the next gesture starts fresh.
        kotlinx.coroutines.channels.Channel channel = this.channel;
        if (channel != null) {
            channel.cancel(new CancellationException("onBack cancelled"));
        }
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.channel = null;
        this.job = null;
        this.pending = false;
    }

    @Override // androidx.appcompat.app.a0_2
    public final void m() {
        // A channel still present while pending is false comes from an earlier, already completed
        // gesture, so it is cancelled before a new one is made.
        if (this.channel != null && !this.pending) {
            l();
        }
        // Without an active gesture, a channel and job are created anyway. The handler then still
        // runs for a plain back press, and the channel is closed with no progress events sent.
        if (this.channel == null) {
            this.pending = false;
            this.channel = ComposeUtils.createChannel(-2, 4, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
            ReaderSuspendLambda readerSuspendLambda = new ReaderSuspendLambda(this, null, 3);
            this.job = CoroutineRunner.launch(this.scope, null, null, readerSuspendLambda, 3);
        }
        kotlinx.coroutines.channels.Channel channel = this.channel;
        if (channel != null) {
            channel.close(null);
        }
        this.pending = false;
    }

    @Override // androidx.appcompat.app.a0_2
    public final void n(gesture.BackEvent backEvent) {
        kotlinx.coroutines.channels.SendChannel channel = this.channel;
        if (channel != null) {
            // trySend never suspends; if the buffer cannot take the event, that event is dropped.
            channel.trySend(backEvent);
        }
    }

    @Override // androidx.appcompat.app.a0_2
    public final void o() {
        l();
        // A new gesture is set up only when the base check k() passes; otherwise everything stays
        // cleared.
        if (super.k()) {
            this.pending = true;
            this.channel = ComposeUtils.createChannel(-2, 4, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
            ReaderSuspendLambda readerSuspendLambda = new ReaderSuspendLambda(this, null, 3);
            this.job = CoroutineRunner.launch(this.scope, null, null, readerSuspendLambda, 3);
        }
    }

    public final void setEnabledState(boolean enabled) {
        // Disabling mid-gesture cancels a job that has not completed, so the handler does not keep
        // running for a disabled callback.
        if (!enabled && super.k()) {
            Job job = this.job;
            if (job != null && !job.isCompleted()) {
                l();
            }
        }
        ((i0_2) a).f(enabled);
        ((DispatcherCallback) b).setEnabled(enabled);
    }
}
