/*
 * getItemViewType sorts each list entry into a video row, a Google unified-ad row or a Facebook-ad
 * row, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Video rows
 * take half the screen width minus 60dp and keep the video's aspect ratio. They store that column
 * width in itemWidth, which ad rows then read to size their 16:9 portrait cards. Thumbnail taps
 * set clickPosition on the hosting activity and call its showInterstitialAd, while empty
 * unified-ad slots call its removeItem. Favourite taps toggle the video id through
 * PartyAppPreferences, checking the current state with PartyGlobals.containsId.
 */
package com.welvanor.party.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvanor.party.binding.NativeAdBinding;
import com.welvanor.party.binding.TrendingItemBinding;
import com.welvanor.party.binding.AbstractNativeAdBinding;
import com.welvanor.party.party_activity.PartyFavouriteVideoListActivity;
import com.welvanor.party.party_activity.PartySearchActivity;
import com.welvanor.party.party_activity.PartyVideoListByCatActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.util.ArrayList;
import java.util.List;

import party.lyrical.ly.video.status.maker.R;

/**
 * Backs one grid with mixed rows: PartyModelVideoList videos, UnifiedNativeAd and NativeAd ads,
 * and null ad slots. The list is held by reference, so the owner must call the notify methods
 * after changing it.
 */
public class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions index straight into this list, so getItemViewType, onBindViewHolder and both click
     * paths read the same entry for a given position. A null entry stands for an empty ad slot.
     */
    private ArrayList<Object> items;
    /**
     * Used as the context for inflating, for Glide and for sounds, and cast to the host activity
     * types to report taps and drop empty slots.
     */
    private Activity activity;
    /**
     * The view type ids must stay distinct. onCreateViewHolder treats any id other than video and
     * Facebook as the unified-ad layout.
     */
    private int viewTypeVideo = 1;
    private int viewTypeUnifiedAd = 2;
    private int viewTypeFbAd = 3;
    /**
     * Width of ad rows. It starts at 540 and takes the column width once a video row is bound, so
     * ads bound before any video use 540.
     */
    int itemWidth = 540;

    /**
     * Both arguments are stored as given; nothing is copied or checked.
     */
    public TemplateListAdapter(ArrayList<Object> items, Activity activity) {

        this.items = items;
        this.activity = activity;
    }

    // Limits the text to two lines and ends it with a styled " ..." when it is longer.
    private void setTruncatedText(final TextView textView, String bodyText) {
        // The full text shows right away and stays if the posted step finds two lines or fewer.
        textView.setText(bodyText);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // Posted so the line count and layout exist. Before the first layout pass, getLineCount()
        // is 0 and getLayout() is null.
        textView.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The suffix is styled white and bold italic, so its colour matches the body
                    // colour set above.
                    SpannableStringBuilder truncatedBuilder = new SpannableStringBuilder(" ...");
                    truncatedBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.white)), 0,
                            truncatedBuilder.length(), 0);
                    truncatedBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, truncatedBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Keeps text up to the end of the second line and cuts 4 more characters to
                    // fit " ...". For example, a second line ending at 60 keeps 56 characters plus
                    // " ...". Any exception leaves the full text as set above.
                    if (textView.getLineCount() > 2) {
                        // Line indices start at zero, so getLineEnd(1) is the character offset
                        // just past the second line.
                        int lineEndIndex = textView.getLayout().getLineEnd(1);
                        String text = null;
                        // A short second line is kept whole. For example, an end of 5 keeps all 5
                        // characters and appends " ...", while an end of 6 keeps 2.
                        if (lineEndIndex > 5) {
                            text = textView.getText().toString().substring(0, lineEndIndex - 4);
                        } else {
                            text = textView.getText().toString().substring(0, lineEndIndex);
                        }
                        SpannableStringBuilder s = new SpannableStringBuilder();
                        s.append(new SpannableString(text));
                        s.append(truncatedBuilder);
                        // The SPANNABLE buffer type keeps the suffix's colour and style spans on
                        // the text.
                        textView.setText(s, TextView.BufferType.SPANNABLE);
                    } else if (textView.getLineCount() < 2) {
                        // Text of two lines or fewer needs no cut, so the original text is set
                        // back.
                        textView.setText(bodyText);
                        textView.setText(bodyText);
                    } else {
                        textView.setText(bodyText);
                        textView.setText(bodyText);
                    }

                } catch (Exception r) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes ad entries and null slots, not just videos.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null and unknown entries fall through to the unified-ad type, so empty ad slots get a
        // NativeAdViewHolder that shows the no-ad view.
        Object recyclerViewItem = items.get(position);
        // The checks run in this order. An entry that is neither ad type nor a video reaches the
        // final return below.
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return viewTypeUnifiedAd;
        } else if (recyclerViewItem instanceof NativeAd) {
            return viewTypeFbAd;
        } else if (recyclerViewItem instanceof PartyModelVideoList) {
            return viewTypeVideo;
        }
        return viewTypeUnifiedAd;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            TrendingItemBinding binding = ((VideoViewHolder) holder).binding;
            // If the entry is not a video, nothing is rebound and the recycled row keeps what it
            // showed before.
            if (items.get(position) != null && items.get(position) instanceof PartyModelVideoList) {
                PartyModelVideoList video = (PartyModelVideoList) items.get(position);
                // Two columns share the screen width minus 60dp. For example, if dpToPx(60.0)
                // gives 180 on a 1080px screen, each column is (1080 - 180) / 2 = 450.
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int columnWidth = (screenWidth - PartyGlobals.dpToPx(60.0)) / 2;
                // Keeps the video's aspect ratio: a 1080x1920 video in a 450 column is 1920 * 450
                // / 1080 = 800 high. getWidth() must be non-zero.
                int videoHeight = (video.getHeight() * columnWidth) / video.getWidth();
                if(position == 0) {
                    itemWidth = columnWidth;
                }
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        columnWidth,
                        videoHeight
                );
                // 10dp on every side; across two columns these margins take 40dp of the 60dp
                // subtracted from the screen width.
                linearLayoutParams.setMarginEnd(PartyGlobals.dpToPx(10));
                linearLayoutParams.setMarginStart(PartyGlobals.dpToPx(10));
                linearLayoutParams.bottomMargin = PartyGlobals.dpToPx(10);
                linearLayoutParams.topMargin = PartyGlobals.dpToPx(10);
                binding.cardContainer.setLayoutParams(linearLayoutParams);
                int screenWidth1 = Resources.getSystem().getDisplayMetrics().widthPixels;
                columnWidth = (screenWidth1 - PartyGlobals.dpToPx(60.0)) / 2;
                // Recorded for ad rows so they match the video column width.
                itemWidth = columnWidth;
                binding.titleText.setText(video.getTitle());
                // Only the value 1 shows the premium animation. Any other value hides it, which
                // also resets recycled rows.
                if (video.getIsPremium() == 1) {
                    binding.premiumAnimation.setVisibility(View.VISIBLE);
                } else {
                    binding.premiumAnimation.setVisibility(View.GONE);

                }



                // Recycled rows can carry another video's heart icon, so both states are set
                // explicitly.
                if (PartyGlobals.containsId(activity, video.getId())) {
                    binding.favouriteImage.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    binding.favouriteImage.setImageResource(R.drawable.ic_favorite_border_white);
                }
                String url = video.getThumbUrl();
                // A new listener is set on every bind and captures this bind's video and binding,
                // so a recycled row never toggles the video it showed before.
                binding.favouriteImage.setOnClickListener(v -> {
                    PartyGlobals.playSound(activity, R.raw.water);
                    // Reads the stored state at click time, not at bind time, so repeated taps
                    // toggle correctly.
                    if (PartyGlobals.containsId(activity, video.getId())) {
                        PartyAppPreferences.removeLikedVideo(activity, video.getId());
                        binding.favouriteImage.setImageResource(R.drawable.ic_favorite_border_white);
                    } else {
                        PartyAppPreferences.addLikedVideo(activity, video.getId());
                        binding.favouriteImage.setImageResource(R.drawable.ic_favorite_red);
                    }
                });

                // A failing load is swallowed so the rest of the row stays bound.
                try {
                    // Corners are rounded with a 10 pixel radius. The memory cache is skipped, so
                    // scrolling back to a row reloads the thumbnail, at best from Glide's disk
                    // cache.
                    Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                            .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)).into(binding.thumbImage);
                } catch (Exception e) {
                }
            }
        } else if (holder instanceof NativeAdViewHolder) {
            // Ad cards are 16:9 portrait at the current itemWidth. For example, 450 wide gives 450
            // * 16 / 9 = 800 high.
            int videoHeight = (itemWidth * 16) / 9;
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    videoHeight
            );
            // These margins are 10 raw pixels, unlike the dpToPx(10) margins on video rows.
            linearLayoutParams.setMargins(10, 10, 10, 10);
            NativeAdViewHolder nativeAdViewHolder = ((NativeAdViewHolder) holder);
            nativeAdViewHolder.thumbCard.setLayoutParams(linearLayoutParams);
            if (items.get(position) != null) {
                // The cast is unchecked, so a non-null entry that reaches this holder must be a
                // UnifiedNativeAd.
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(position);
                bindUnifiedAd(unifiedNativeAd, nativeAdViewHolder.adView);
                // The ad container and the placeholder are both set on each bind, because a
                // recycled holder may have shown the other state.
                nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                nativeAdViewHolder.noAdContainer.setVisibility(View.GONE);
            } else {
                // A null slot shows the placeholder and asks the hosting activity to drop that
                // position. Other activities keep the placeholder.
                nativeAdViewHolder.adContainer.setVisibility(View.GONE);
                nativeAdViewHolder.noAdContainer.setVisibility(View.VISIBLE);
                try {
                    if (activity instanceof PartyVideoListByCatActivity) {
                        ((PartyVideoListByCatActivity) activity).removeItem(position);
                        // Logged at error level each time a slot is removed in
                        // PartyVideoListByCatActivity.
                        Log.e("AdapterVideoList", "remove");
                    } else if (activity instanceof PartySearchActivity) {
                        ((PartySearchActivity) activity).removeItem(position);
                    }
                } catch (Exception e) {
                    // Empty Catch Statement
                }
            }
        } else if (holder instanceof FbAdViewHolder) {
            // Any failure while binding a Facebook ad is printed and the row is left as it is.
            try {

                // Sized like the unified-ad card: 16:9 portrait at the current itemWidth.
                NativeAdBinding bindingNativeAd = ((FbAdViewHolder) holder).binding;
                int videoHeight = (itemWidth * 16) / 9;
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        itemWidth,
                        videoHeight
                );
                linearLayoutParams.setMargins(10, 10, 10, 10);
                bindingNativeAd.adCard.setLayoutParams(linearLayoutParams);
                // Logs the entry at error level on every bind of a Facebook ad row.
                Log.e("AdapterVideoLists", "" + items.get(position));
                if (items.get(position) != null) {
                    // The cast is unchecked; getItemViewType maps only NativeAd entries to this
                    // holder type.
                    NativeAd nativeAd = (NativeAd) items.get(position);
                    bindingNativeAd.adContainer.setVisibility(View.VISIBLE);
                    // With an ad present the info layout is hidden. A null slot shows it instead
                    // and, unlike the unified-ad path, asks no activity to remove the position.
                    bindingNativeAd.adInfoLayout.setVisibility(View.GONE);
                    bindFbAd(nativeAd, bindingNativeAd);
                } else {
                    bindingNativeAd.adContainer.setVisibility(View.GONE);
                    bindingNativeAd.adInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type ids here must match getItemViewType. Anything else falls through to the
        // unified-ad layout.
        if (viewType == viewTypeVideo) {
            // Each view type inflates its own layout with attachToParent false, because
            // RecyclerView attaches the row itself.
            TrendingItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.row_layout_video_list,
                    parent,
                    false
            );
            return new VideoViewHolder(itemBinding);
        } else if (viewType == viewTypeFbAd) {
            NativeAdBinding nativeAdBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.layout_video_list_fb_native_ad,
                    parent,
                    false
            );
            return new FbAdViewHolder(nativeAdBinding);
        }
        // Unified ads, null slots and any unknown type id all get this layout.
        AbstractNativeAdBinding adBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.row_video_list_native_ad,
                parent,
                false
        );
        // Only the root view is passed on; NativeAdViewHolder looks up its own views by id.
        return new NativeAdViewHolder(adBinding.getRoot());
    }


    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TrendingItemBinding binding;

        VideoViewHolder(TrendingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the thumbnail opens the video; the heart icon gets its own listener in
            // onBindViewHolder.
            binding.thumbImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time, so it reflects inserts and removals made since the row was
            // bound.
            int position = getAdapterPosition();
            // Clicks that give NO_POSITION are ignored.
            if (position != RecyclerView.NO_POSITION) {
                PartyGlobals.playSound(activity, R.raw.button_tap);
                // clickPosition is set before showInterstitialAd so the activity knows which item
                // to open afterwards. In other activities a tap only plays the sound.
                if (activity instanceof PartyVideoListByCatActivity) {
                    ((PartyVideoListByCatActivity) activity).clickPosition = position;
                    ((PartyVideoListByCatActivity) activity).showInterstitialAd();
                } else if (activity instanceof PartySearchActivity) {
                    ((PartySearchActivity) activity).clickPosition = position;
                    ((PartySearchActivity) activity).showInterstitialAd();
                } else if (activity instanceof PartyFavouriteVideoListActivity) {
                    ((PartyFavouriteVideoListActivity) activity).clickPosition = position;
                    ((PartyFavouriteVideoListActivity) activity).showInterstitialAd();
                }
            }
        }
    }

    class FbAdViewHolder extends RecyclerView.ViewHolder {

        NativeAdBinding binding;

        FbAdViewHolder(NativeAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        UnifiedNativeAdView adView;
        /**
         * adContainer holds the ad, and noAdContainer holds the placeholder shown for null slots.
         */
        RelativeLayout adContainer, noAdContainer;
        /**
         * The card that onBindViewHolder sizes to itemWidth by 16:9.
         */
        CardView thumbCard;

        NativeAdViewHolder(View view) {
            super(view);
            this.adView = view.findViewById(R.id.ad_view);
            this.adContainer = view.findViewById(R.id.rladView);
            this.noAdContainer = view.findViewById(R.id.rlNoadView);
            this.thumbCard = view.findViewById(R.id.cv_video_thumb);

            // Registers each asset view with the UnifiedNativeAdView. The row layout must contain
            // every one of these ids.
            this.adView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            this.adView.setBodyView(view.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(view.findViewById(R.id.ad_icon));
            this.adView.setPriceView(view.findViewById(R.id.ad_price));
            this.adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            this.adView.setStoreView(view.findViewById(R.id.ad_store));
            this.adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }
    }

    private void bindUnifiedAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // The headline and call-to-action views are cast without null checks. If either is
        // missing, the exception skips everything below, including setNativeAd.
        try {
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

            // Body text is only applied when both the text and its view exist.
            if (unifiedNativeAd.getBody() != null && adView.getBodyView() != null) {
                // setTruncatedText posts its work, so the cut happens after this method has
                // returned.
                setTruncatedText((TextView) adView.getBodyView(), unifiedNativeAd.getBody());
                adView.getBodyView().setVisibility(View.GONE);
            }

            // An ad without an icon hides the icon view, so a recycled row does not show an
            // earlier ad's icon.
            com.google.android.gms.ads.formats.NativeAd.Image icon = unifiedNativeAd.getIcon();
            // Media content is set only when the ad has some; otherwise the media view keeps what
            // it had.
            if (unifiedNativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
            }
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            // The rating is turned into a String and parsed as a float. For example, 4.5 becomes
            // "4.5" and then 4.5f.
            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(unifiedNativeAd.getStarRating() + ""));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Visibility is set in both branches, so a recycled row shows the advertiser only when
            // this ad has one.
            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after all asset views are filled. An exception anywhere above skips it and
            // leaves the views partly bound.
            adView.setNativeAd(unifiedNativeAd);

        } catch (Exception e) {
        }
    }

    /**
     * Binds one Facebook NativeAd into a recycled row's views and registers that row for the ad's
     * clicks.
     */
    private void bindFbAd(NativeAd nativeAd, NativeAdBinding nativeAdBinding) {
        // A recycled holder may still be registered with an earlier ad, so it is unregistered
        // before rebinding.
        nativeAd.unregisterView();
        // The options view is tied to this ad and to the row's nativeAdView.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdBinding.nativeAdView);
        // Cleared first so rebinding never stacks several AdOptionsView instances.
        nativeAdBinding.adChoicesContainer.removeAllViews();
        nativeAdBinding.adChoicesContainer.addView(adOptionsView, 0);
        nativeAdBinding.adTitleText.setText(nativeAd.getAdvertiserName());
        nativeAdBinding.adBodyText.setText(nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads.
        nativeAdBinding.adCallToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The call-to-action text is set even when the button is invisible.
        nativeAdBinding.adCallToActionButton.setText(nativeAd.getAdCallToAction());
        // Only the advertiser name and call-to-action button are registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdBinding.adTitleText);
        clickableViews.add(nativeAdBinding.adCallToActionButton);
        // nativeAdUnit is registered as the ad view, with adMediaView and adIconView passed as the
        // media and icon views.
        nativeAd.registerViewForInteraction(nativeAdBinding.nativeAdUnit, nativeAdBinding.adMediaView, nativeAdBinding.adIconView, clickableViews);
        // The unit becomes visible only after registration has finished.
        nativeAdBinding.nativeAdUnit.setVisibility(View.VISIBLE);
    }
}
