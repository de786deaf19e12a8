/*
 * Runs as a callback that sets the ready flag on a BookReaderFlow's BookLoadState and then
 * launches a ReaderRefreshCoroutine in the reader's scope. The state changes through a
 * compare-and-set loop on the MutableStateFlow, so the stored copy keeps every other field of
 * whatever state was current when the swap succeeded.
 */
package app.reader3;

import android.util.Log;

import app.reader.state2.BookLoadState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Both kinds set the ready flag the same way and then start a ReaderRefreshCoroutine. They differ
 * only in the log line; any kind other than 0 takes the default branch.
 */
public final class ReadyStateAction implements Function0 {
   public final int kind;
   public final BookReaderFlow reader;

   public ReadyStateAction(BookReaderFlow reader, int kind) {
      this.kind = kind;
      this.reader = reader;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Only kind 0 writes this log line, and the default branch updates without logging.
            String message = "openBook: onContentTimelineCompleted -> readerReadyToShow=true";
            Log.d("BookReaderFlow", message);
            BookReaderFlow owner = this.reader;
            MutableStateFlow state = owner.getState();

            // retry until the ready flag is set without losing a concurrent update
            BookLoadState current;
            // Each attempt copies the latest state with the fourth copy argument set to true,
            // keeping file status, format, publication and layout. If another writer replaced the
            // state between getValue and compareAndSet, the swap fails and the loop reads again.
            for(current = (BookLoadState)state.getValue(); !state.compareAndSet(current, current.copy(current.getFileStateStatus(), current.getOpenedFileFormat(), current.getOpenedPublication(), true, current.getContentDocumentLayout())); current = (BookLoadState)state.getValue()) {
               ;
            }

            // The refresh is created and started only after the loop has stored the ready flag.
            ReaderRefreshCoroutine refresh = new ReaderRefreshCoroutine(owner);
            // The lambda ignores its scope argument and hands only the continuation to
            // refresh.run.
            wk.y_2.A(owner.getScope$reader(), null, null, (scope, continuation) -> refresh.run((kotlin.coroutines.Continuation) continuation), 3);
            return Unit.INSTANCE;
         default:
            BookReaderFlow otherOwner = this.reader;
            MutableStateFlow otherState = otherOwner.getState();

            BookLoadState otherCurrent;
            // Uses the same retry loop as kind 0, with the same four fields carried over and the
            // flag set to true.
            for(otherCurrent = (BookLoadState)otherState.getValue(); !otherState.compareAndSet(otherCurrent, otherCurrent.copy(otherCurrent.getFileStateStatus(), otherCurrent.getOpenedFileFormat(), otherCurrent.getOpenedPublication(), true, otherCurrent.getContentDocumentLayout())); otherCurrent = (BookLoadState)otherState.getValue()) {
               ;
            }

            ReaderRefreshCoroutine otherRefresh = new ReaderRefreshCoroutine(otherOwner);
            // Starts the refresh in the owner's scope once the ready state has been stored, as
            // kind 0 does.
            wk.y_2.A(otherOwner.getScope$reader(), null, null, (scope, continuation) -> otherRefresh.run((kotlin.coroutines.Continuation) continuation), 3);
            return Unit.INSTANCE;
      }
   }
}
