/*
 * Watches a RecyclerView's touch stream without ever taking it over, feeding events to a
 * GestureDetector that recognizes single taps. When a tap lands on a row, it reports that row's
 * view and adapter position to the supplied callback.
 */
package com.welvanor.party.party_utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into a click callback, passing the row's view and the value
 * rv.getChildAdapterPosition gives for that view.
 */
public class RecyclerItemClickListener implements androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
    private OnItemClickListener clickListener;
    private GestureDetector gestureDetector;
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener){
        this.clickListener = listener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent return true only
        // for the up event that completes a tap.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull MotionEvent e) {
       View child = rv.findChildViewUnder(e.getX(),e.getY());
       // The row is looked up first and short-circuits the rest, so touches outside any row never
       // reach the detector. The position may be RecyclerView.NO_POSITION (-1) when the view has
       // no current adapter position.
       if(child != null && clickListener != null && gestureDetector.onTouchEvent(e)){
           clickListener.onItemClick(child,rv.getChildAdapterPosition(child));
       }
        // Returning false leaves scrolling and child clicks to the RecyclerView, so onTouchEvent
        // below is never given events.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
