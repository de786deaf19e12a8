/*
 * Resumes DeviceSettingsRepository.updateHighlightBorders: invokeSuspend saves the incoming value
 * in started, sets the top bit of index and calls that method again with false and this object.
 */
package account;

import bk.c_2;

public final class PollContinuation extends c_2 {
    public final DeviceSettingsRepository owner;
    public Object started;
    public boolean result;
    public int index;

    public PollContinuation(DeviceSettingsRepository convert, c_2 value) {
        super(value);
        this.owner = convert;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.started = value;
        // sign bit marks a resumed call
        int index = this.index | 0x80000000;
        this.index = index;
        return this.owner.updateHighlightBorders(false, this);
    }
}
