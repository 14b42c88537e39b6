/*
 * Keeps GridLayoutManager's layout as it is but turns off predictive item animations. Both
 * constructors pass their arguments straight to the superclass, so the span count comes either
 * from code or from XML layout attributes.
 */
package com.welvanor.party.party_customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class PartyMyGridLayoutManager extends GridLayoutManager {
    public PartyMyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public PartyMyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * supportsPredictiveItemAnimations always returns false for this manager; everything else is inherited unchanged from
     * GridLayoutManager.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
