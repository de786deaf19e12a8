/*
 * Acts as the continuation frame for BookReaderFlow.openBook. Along with label and result it keeps
 * engine, step and tableState fields across suspension, and resuming calls openBook again with
 * this frame.
 */
package app.reader3;

import com.telnetro.readingsystem.base.ReadingSystemEngine;

import app.reader6.LcpBook;

import app.reader7.SliderNavigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderEngineContinuation extends ContinuationImpl {
   public ReadingSystemEngine engine;
   public int label;
   public final BookReaderFlow owner;
   public Object result;
   public SliderNavigation step;
   public LcpBook tableState;

   public ReaderEngineContinuation(BookReaderFlow owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the label with the sign bit so openBook recognises this frame as one being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.owner.openBook(null, this);
   }
}
