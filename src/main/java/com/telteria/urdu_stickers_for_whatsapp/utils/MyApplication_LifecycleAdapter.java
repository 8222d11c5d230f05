package com.telteria.urdu_stickers_for_whatsapp.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class MyApplication_LifecycleAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START reaches the receiver. The ON_ANY pass and every other event do nothing.
     */
    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call so the callback runs at most once per event dispatch
                Map<String, Integer> calledMethods = logger.mCalledMethods;
                Integer previousMask = calledMethods.get("onMoveToForeground");
                int mask = previousMask != null ? previousMask : 0;
                // Bit 1 marks this call type. It is stored before the check, so a second ON_START
                // seen by the same logger finds it already set and skips the callback.
                boolean wasCalled = (mask & 1) != 0;
                calledMethods.put("onMoveToForeground", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
