/*
 * Closeable handle that sends Unit on each close into a channel it creates once at construction,
 * so repeated closes send repeated signals.
 */
package ui.textactions;

import app.ui3.ComposeUtils;

import channels.ChannelSender;

import data.types.Unit;

import menu.CloseableHandle;

public final class CloseableChannel implements CloseableHandle {
    public final ChannelSender channel = ComposeUtils.createChannel(0, 7, null);

    @Override
    public final void close() {
        this.channel.send(Unit.INSTANCE);
    }
}
