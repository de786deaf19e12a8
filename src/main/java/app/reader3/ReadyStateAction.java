package app.reader3;

import android.util.Log;

import app.reader.state2.BookLoadState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Both kinds set the ready flag the same way. They differ only in the log line and the kind given
 * to ReaderRefreshCoroutine; any kind other than 0 takes the default branch.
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
            String message = "openBook: onContentTimelineCompleted -> readerReadyToShow=true";
            Log.d("BookReaderFlow", message);
            BookReaderFlow owner = this.reader;
            MutableStateFlow state = owner.state;

            // retry until the ready flag is set without losing a concurrent update
            BookLoadState current;
            for(current = (BookLoadState)state.getValue(); !state.compareAndSet(current, BookLoadState.copy$default(current, null, null, null, true, null, 23)); current = (BookLoadState)state.getValue()) {
               ;
            }

            // The refresh starts only after the compare-and-set succeeded, so the ready flag is
            // already in the state.
            ReaderRefreshCoroutine refresh = new ReaderRefreshCoroutine(owner, null, 0);
            wk.y_2.A(owner.scope, null, null, refresh, 3);
            return Unit.INSTANCE;
         default:
            BookReaderFlow otherOwner = this.reader;
            MutableStateFlow otherState = otherOwner.state;

            BookLoadState otherCurrent;
            // Same retry loop as kind 0, rebuilt from the latest value on each failed attempt.
            for(otherCurrent = (BookLoadState)otherState.getValue(); !otherState.compareAndSet(otherCurrent, BookLoadState.copy$default(otherCurrent, null, null, null, true, null, 23)); otherCurrent = (BookLoadState)otherState.getValue()) {
               ;
            }

            ReaderRefreshCoroutine otherRefresh = new ReaderRefreshCoroutine(otherOwner, null, 1);
            wk.y_2.A(otherOwner.scope, null, null, otherRefresh, 3);
            return Unit.INSTANCE;
      }
   }
}
