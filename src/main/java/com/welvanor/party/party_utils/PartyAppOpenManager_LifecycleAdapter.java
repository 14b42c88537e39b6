/*
 * Routes process lifecycle events to PartyAppOpenManager. Only ON_START calls onStart, and only
 * when no logger is given or the logger approves the call. The ON_ANY pass does nothing.
 */
package com.welvanor.party.party_utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PartyAppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final PartyAppOpenManager owner;

    PartyAppOpenManager_LifecycleAdapter(PartyAppOpenManager receiver) {
        this.owner = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.owner.onStart();
            }
            return;
        }
    }
}
