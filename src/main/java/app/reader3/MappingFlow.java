/*
 * Collects the wrapped MappedFlow through a MappingCollector, whose second constructor argument is
 * chosen by kind: 12 for kind 0 and 16 for any other kind. A suspended collection passes the
 * COROUTINE_SUSPENDED marker through unchanged, and any other result becomes Unit.
 */
package app.reader3;

import app.sync.MappingCollector;

import app.textinput.MappedFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
   public final MappedFlow flow;
   public final int kind;

   public MappingFlow(MappedFlow flow, int kind) {
      this.kind = kind;
      this.flow = flow;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result;
      switch (this.kind) {
         case 0:
            MappingCollector mapping = new MappingCollector(collector, 12);
            result = this.flow.collect(mapping, continuation);
            // Returning the marker as-is lets the caller suspend too. Otherwise completion is
            // reported as Unit, whatever the inner collect returned.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
               result = Unit.INSTANCE;
            }
            break;
         default:
            // Any kind other than 0, for example 1 or -1, takes this branch and uses 16.
            MappingCollector otherMapping = new MappingCollector(collector, 16);
            result = this.flow.collect(otherMapping, continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
               result = Unit.INSTANCE;
            }
      }

      return result;
   }
}
