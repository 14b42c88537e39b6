/*
 * Draws a star that switches between off and on bitmaps, optionally with a check animation.
 * updateCheckState starts or cancels three animators. onDraw draws the ripple, shrink and fill
 * effects only for the animator fields that are non-null. Package listener classes null each field
 * when its animator ends. Only the fill animator invalidates the view, so its frames also redraw
 * the other two effects.
 */
package com.welvanor.party.party_utils.rateView.rateView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import party.lyrical.ly.video.status.maker.R;

public class PartyStarCheckView extends View {

    private Bitmap starOnBitmap;

    private Bitmap starOffBitmap;

    private Paint bitmapPaint;

    private Paint ripplePaint;

    private boolean checked = false;

    public ValueAnimator rippleAnimator;
    public ValueAnimator shrinkAnimator;
    /**
     * A null field means onDraw skips that effect; the end listeners reset these to null.
     */
    public ValueAnimator fillAnimator;

    /**
     * Called from the ripple animator's end, which also runs when that animator is cancelled.
     */
    public AnimationEndListener animationEndListener;

    public PartyStarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        starOffBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star);
        starOnBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star_on);

        bitmapPaint = new Paint();

        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Bitmaps are centred with integer division. Alpha is capped at 255 because the overshooting
     * fill can pass 1.0; for example, a fill value of 1.1 gives 280, which is drawn as 255.
     */
    private void drawStar(Canvas canvas, Bitmap bitmap, int alpha) {
        if(bitmap== null || canvas==null) return;

        alpha = alpha>255?255:alpha;

        bitmapPaint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, (getWidth()-bitmap.getWidth())/2, (getHeight()-bitmap.getHeight())/2, bitmapPaint);
    }

    private void startAnimations() {
        // Running animators are cancelled first, so their end listeners can't null the new ones.
        if (fillAnimator != null) fillAnimator.cancel();
        if (shrinkAnimator != null) shrinkAnimator.cancel();
        if (rippleAnimator != null) rippleAnimator.cancel();

        fillAnimator = ValueAnimator.ofFloat(0.4f, 1.0f);
        fillAnimator.addUpdateListener(new ViewInvalidateListener(this));
        fillAnimator.setDuration(1200);
        fillAnimator.addListener(new FillAnimEndListener(this));
        fillAnimator.setInterpolator(new OvershootInterpolator(2));
        fillAnimator.start();


        // Runs 400 ms with no update listener, so its frames rely on the fill animator's
        // invalidate calls. With overshoot it dips below 0.4 before settling.
        shrinkAnimator = ValueAnimator.ofFloat(1f, 0.4f);
        shrinkAnimator.setDuration(400);
        shrinkAnimator.addListener(new ShrinkAnimEndListener(this));
        shrinkAnimator.setInterpolator(new OvershootInterpolator(2));
        shrinkAnimator.start();

        rippleAnimator = ValueAnimator.ofFloat(0.4f, 1.2f);
        rippleAnimator.setDuration(1200);
        rippleAnimator.addListener(new RippleAnimEndListener(this));
        rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rippleAnimator.start();
    }

    /**
     * Only checked with animated true starts the animation. Every other combination cancels the
     * animators, nulls them and redraws the static state. Cancelling a running ripple also runs
     * its end listener, which notifies any AnimationEndListener.
     */
    public void updateCheckState(boolean checked, boolean animated) {
        this.checked = checked;

        if (checked && animated) {
            startAnimations();
        } else {
            if (fillAnimator != null) {
                fillAnimator.cancel();
                fillAnimator = null;
            }
            if (shrinkAnimator != null) {
                shrinkAnimator.cancel();
                shrinkAnimator = null;
            }
            if (rippleAnimator != null) {
                rippleAnimator.cancel();
                rippleAnimator = null;
            }
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(getWidth()<=0||getHeight()<=0) return;

        float centerX = getWidth()/2;
        float centerY = getHeight()/2;

        if (rippleAnimator != null) {
            float fraction = (float) rippleAnimator.getAnimatedValue();
            float scale = 1.2f;
            // The radius runs from 0.4 to 1.2 times half the shorter side. For example, a 100×80
            // view gives maxRadius 40 and a radius from 16 to 48.
            float maxRadius = getWidth()>getHeight()? getHeight()/2 : getWidth()/2;
            float radius = maxRadius*fraction;

            // Fades as the ripple grows: fraction 0.8 gives 85, doubled to 170; fraction 1.2 gives
            // 0. Below about 0.6 the doubled value is held at 255.
            int alpha = (int)((scale-fraction)/scale*255);
            ripplePaint.setAlpha(Math.min(alpha*2, 255));

            // The gradient is rebuilt every frame because the radius changes; its outer stop is
            // more opaque than the two inner ones.
            ripplePaint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{0x66FFDA21, 0x66FFDA21, 0xCCFFDA21}, null, Shader.TileMode.CLAMP));

            canvas.drawCircle(getWidth()/2, getHeight()/2 , radius, ripplePaint);
        }

        int offStarAlpha = 255;
        boolean offStarAlphaChanged = false;
        // The off star is scaled and faded inside save/restore, so the shrink doesn't carry over
        // to the on star. At fraction 0.4 it is drawn at 40% size with alpha 102.
        if (shrinkAnimator != null) {
            float fraction = (float) shrinkAnimator.getAnimatedValue();
            offStarAlphaChanged = true;
            offStarAlpha = (int)(fraction*255);
            canvas.save();
            canvas.scale(fraction,fraction, centerX, centerY);
        }
        drawStar(canvas, starOffBitmap, offStarAlpha);
        if (offStarAlphaChanged) {
            canvas.restore();
        }

        int onStarAlpha = 255;
        // This scale is not restored, but only the on star is drawn after it, so only that star
        // grows from 40% to full size.
        if (fillAnimator != null) {
            float fraction = (float) fillAnimator.getAnimatedValue();
            onStarAlpha = (int)(255 * fraction);
            canvas.scale(fraction,fraction, centerX, centerY);
        }

        // The off star is always drawn; when checked, the on star is drawn over it.
        if (checked) {
            drawStar(canvas, starOnBitmap, onStarAlpha);
        }
    }

    public void setCheck(boolean checked) {
        this.updateCheckState(checked, false);
    }

    public void setPosition(int position) {
    }

    public void setOnAnimationEnd(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation);
    }
}
