/*
 * Re-enters DeviceSettingsRepository.updateMiniReaderVisible when invokeSuspend runs, passing
 * false and this object back so the call continues with the state saved here.
 */
package account;

import app.dispatch2.CollectionRef;

import app.dispatch2.MutableDocument;

import bk.c_2;

import com.evderio.reader.account_domain.Account;

public final class AccountSyncContinuation extends c_2 {
    public final DeviceSettingsRepository owner;
    public CollectionRef repository;
    public Account account;
    public boolean store;
    public MutableDocument index;
    public Object started;
    public int result;

    public AccountSyncContinuation(DeviceSettingsRepository convert, c_2 value) {
        super(value);
        this.owner = convert;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The incoming value is kept in started before re-entry, and result keeps its other bits
        // and only gains the top bit, so later resumes leave it unchanged.
        this.started = value;
        // sign bit marks a resumed call
        int index = this.result | 0x80000000;
        this.result = index;
        return this.owner.updateMiniReaderVisible(false, this);
    }
}
