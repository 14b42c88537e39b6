/*
 * Drives the home grid. Position 0 is the category strip, and every other row is a video card, a
 * unified native ad or an FB native ad, chosen by the runtime type of its list entry.
 * getItemViewType maps an entry to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder branches on the holder's class. Each video bind updates cardWidth, which ad
 * rows then use to size themselves at 16:9. Taps on videos or on the header pass the position to a
 * PartyMainActivity host, and null ad slots ask that host to remove them.
 */
package com.welvanor.party.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvanor.party.binding.AbstractNativeAdBinding;
import com.welvanor.party.binding.NativeAdBinding;
import com.welvanor.party.binding.RecyclerBaseBinding;
import com.welvanor.party.binding.TrendingItemBinding;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_model.VideoCategory;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

/**
 * Mixed grid with the category header at position 0, video cards, and two kinds of native ad rows.
 * The list holds plain Objects, and a null entry is allowed as an empty ad slot.
 */
public class HomeTemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Serves as the context for inflation, Glide, colors and sounds, and is checked for
     * PartyMainActivity before any host call.
     */
    private Activity activity;
    /**
     * Passed unchanged to each new CategoryAdapter that the header builds.
     */
    ArrayList<VideoCategory> categories;
    /**
     * Kept by reference, and getItemCount and every bind read it directly, so the host must send
     * notify calls after changing it.
     */
    private ArrayList<Object> items;
    /**
     * View type ids. getItemViewType and onCreateViewHolder must agree on each value.
     */
    private int VIEW_VIDEO = 1;
    private int VIEW_UNIFIED_AD = 2;
    private int VIEW_FB_AD = 3;
    /**
     * VIEW_HEADER depends only on the position, never on the entry stored there.
     */
    private int VIEW_HEADER = 4;

    /**
     * Pixel width of a video card, reused to size ad cards. It stays 540 until the first video row
     * binds.
     */
    int cardWidth = 540;
    /**
     * Makes the header's layout animation run only on the first header bind.
     */
    private boolean firstLoad = true;

    /**
     * Keeps all three references exactly as given, with no copies.
     */
    public HomeTemplateListAdapter(ArrayList<Object> items, ArrayList<VideoCategory> categories, Activity activity) {

        this.items = items;
        this.activity = activity;
        this.categories = categories;

    }

    /**
     * Built for VIEW_FB_AD rows and bound by bindFbAd.
     */
    class FbNativeAdViewHolder extends RecyclerView.ViewHolder {

        NativeAdBinding binding;

        FbNativeAdViewHolder(NativeAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Shows the text; once laid out, text longer than two lines is cut and ends with a bold italic " ...".
    private void setTextWithEllipsis(TextView textView, String text) {

        // The full text goes in first so the view can lay it out and count lines before the posted
        // check runs.
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // Runs after layout, so getLineCount() and getLayout() reflect the wrapped text. Before
        // layout getLayout() can be null.
        textView.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The white bold italic suffix is built on every run, even when no cut is
                    // needed.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(" ...");
                    stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0, stringBuilder.length(), 0);
                    stringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textView.getLineCount() > 2) {
                        // Offset just past the second line. Example: if the second line ends at
                        // 80, the cut is at 76 because " ..." has 4 characters, so the result is
                        // again 80 long. An end of 5 or less is left as is, so substring never
                        // gets a negative index.
                        int n_end = textView.getLayout().getLineEnd(1);
                        if(n_end > 5)
                            n_end = n_end - stringBuilder.length();

                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // toString drops any spans on the original text, so only the suffix
                        // carries styling.
                        builder.append(new SpannableString(textView.getText().toString().substring(0, n_end)));
                        builder.append(stringBuilder);

                        textView.setText(builder, TextView.BufferType.SPANNABLE);
                    } else if (textView.getLineCount() < 2) {
                        // Text with two or fewer lines is treated the same in both branches: the
                        // plain text is set again, unchanged.
                        textView.setText(text);
                        textView.setText(text);
                    } else {
                        textView.setText(text);
                        textView.setText(text);
                    }
                } catch (Exception e) {

                    // Any failure is only logged, and the full text set earlier stays shown.
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * Fills the asset views registered in UnifiedNativeAdViewHolder. setNativeAd is called last,
     * after every view is filled. Any exception, such as a failed cast, stops binding silently
     * before setNativeAd.
     */
    private void bindUnifiedAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        // Every cast below assumes the view kinds registered in UnifiedNativeAdViewHolder.
        try {
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

            // The body is set only when both the text and the view exist.
            if (unifiedNativeAd.getBody() != null && adView.getBodyView() != null) {
                setTextWithEllipsis(((TextView) adView.getBodyView()), unifiedNativeAd.getBody());
                adView.getBodyView().setVisibility(View.GONE);
            }


            com.google.android.gms.ads.formats.NativeAd.Image icon = unifiedNativeAd.getIcon();

            // Media content is set only when getMediaContent() is non-null. Otherwise the media view keeps what
            // it had.
            if (unifiedNativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
            }

            // With no icon the view is hidden. Otherwise its drawable is replaced and it is made
            // visible again, which undoes a hide left on a recycled holder.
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

            // A null rating hides the bar. Otherwise the Double is turned to text and parsed, so
            // 4.5 becomes 4.5f.
            if (unifiedNativeAd.getStarRating() == null) {

                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat("" + unifiedNativeAd.getStarRating()));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // The advertiser view is hidden or shown again on each bind, so a recycled holder
            // never keeps the last ad's state.
            if (unifiedNativeAd.getAdvertiser() == null) {

                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(unifiedNativeAd);


        } catch (Exception e) {

        }

    }

    /**
     * Binds one FB ad to a holder in a fixed order. It drops the old registration, rebuilds the
     * AdChoices view, fills the text and button, registers the unit for clicks, and shows it last.
     */
    private void bindFbAd(NativeAd nativeAd, NativeAdBinding binding) {

        // Releases any earlier registration of this ad before it is registered on this holder's
        // views again.
        nativeAd.unregisterView();

        // The options view is built against nativeAdView and then placed first in its own
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdView);
        // Cleared first so that rebinding a recycled holder does not stack a second AdOptionsView.
        binding.adChoicesContainer.removeAllViews();
        binding.adChoicesContainer.addView(adOptionsView, 0);

        // The title view shows the advertiser name, not a headline.
        binding.adTitleText.setText(nativeAd.getAdvertiserName());
        binding.adBodyText.setText(nativeAd.getAdBodyText());

        // INVISIBLE keeps the button's space, so the layout does not shift between ads.
        binding.adCallToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The label is set even when the button is hidden, so it is ready if a later ad shows it.
        binding.adCallToActionButton.setText(nativeAd.getAdCallToAction());

        // Only the sponsored text and the call-to-action button react to clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.adTitleText);
        clickableViews.add(binding.adCallToActionButton);

        // The media and icon views are passed to the SDK, which fills them itself; no image is
        // loaded here.
        nativeAd.registerViewForInteraction(
                binding.nativeAdUnit,
                binding.adMediaView,
                binding.adIconView,
                clickableViews);

        // The unit becomes visible only after registration has finished.
        binding.nativeAdUnit.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The first row is always the category header.
    @Override
    public int getItemViewType(int position) {
        Object o = items.get(position);

        // A null or unrecognised item gets VIEW_UNIFIED_AD, which onCreateViewHolder turns into a
        // UnifiedNativeAdViewHolder.
        if (position == 0)
            return VIEW_HEADER;
        else if (o instanceof UnifiedNativeAd)
            return VIEW_UNIFIED_AD;
        else if (o instanceof NativeAd)
            return VIEW_FB_AD;
        else if (o instanceof PartyModelVideoList)
            return VIEW_VIDEO;
        else
            return VIEW_UNIFIED_AD;

    }

    /**
     * Branches on the holder's class, not the view type. Only the video branch checks that the
     * entry still matches, and each of the other branches trusts its cast.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoCatHeaderViewHolder) {
            // Needs the RecyclerView to use a StaggeredGridLayoutManager, or the cast fails. Full
            // span stretches the header across all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);

            VideoCatHeaderViewHolder viewHolder = (VideoCatHeaderViewHolder) holder;
            RecyclerBaseBinding binding = viewHolder.binding;

            // A new layout manager and CategoryAdapter are created on every header bind. They
            // share the same categories list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            CategoryAdapter categoryAdapter = new CategoryAdapter(categories, activity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(categoryAdapter);

            // firstLoad belongs to the adapter, so a header that is rebound or recycled later does
            // not animate again.
            if (firstLoad) {
                firstLoad = false;
                // scheduleLayoutAnimation makes the inner list run its layout animation on its
                // next layout pass, and invalidate asks for that pass.
                binding.recyclerView.scheduleLayoutAnimation();
                binding.recyclerView.invalidate();
            }

        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final TrendingItemBinding binding = videoViewHolder.binding;

            // Guards against a non-video item landing in a video holder.
            if (!(items.get(position) instanceof PartyModelVideoList))
                return;

            // The cast is safe here because of the instanceof check just above.
            PartyModelVideoList video = (PartyModelVideoList) items.get(position);

            binding.titleText.setText(video.getTitle());

            // Half the screen width after 60dp. Example: with a 1080px screen and dpToPx(60)
            // giving 180, w = 450. h keeps the video's aspect ratio, so 1080x1920 gives
            // 450*1920/1080 = 800. getWidth() must not be 0, or the int division throws.
            int w = (Resources.getSystem().getDisplayMetrics().widthPixels - PartyGlobals.dpToPx(60)) / 2;
            int h = (w * video.getHeight()) / video.getWidth();

            if (position == 0)
                cardWidth = w;

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(w, h);
            // The margins are 10dp on every side. With two columns the cards take 2*(w+20dp),
            // which is the screen width less 20dp.
            cardParams.setMarginEnd(PartyGlobals.dpToPx(10));
            cardParams.setMarginStart(PartyGlobals.dpToPx(10));
            cardParams.bottomMargin = PartyGlobals.dpToPx(10);
            cardParams.topMargin = PartyGlobals.dpToPx(10);

            binding.cardContainer.setLayoutParams(cardParams);

            int width1 = (Resources.getSystem().getDisplayMetrics().widthPixels - PartyGlobals.dpToPx(60)) / 2;

            // Updated on every video bind, so ad cards bound later match the video card width.
            cardWidth = width1;

            binding.titleText.setText(video.getTitle());

            // Only the value 1 shows the premium animation, and any other value hides it.
            if (video.getIsPremium() == 1) {
                binding.premiumAnimation.setVisibility(View.VISIBLE);
            } else {
                binding.premiumAnimation.setVisibility(View.GONE);
            }

            // Shows the heart from the stored liked state at bind time.
            if (PartyGlobals.containsId(activity, video.getId())) {

                binding.favouriteImage.setImageResource(R.drawable.ic_favorite_red);
            } else {
                binding.favouriteImage.setImageResource(R.drawable.ic_favorite_border_white);
            }

            // Keeps the heart drawn above the thumbnail.
            binding.favouriteImage.bringToFront();
            // A new listener replaces the recycled holder's listener on every bind, and it
            // captures this bind's video.
            binding.favouriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.playSound(activity, R.raw.water);

                    // Reads the stored state again at click time, so repeated taps toggle
                    // correctly.
                    if (PartyGlobals.containsId(activity, video.getId())) {

                        // The heart icon changes right away instead of waiting for a rebind.
                        PartyAppPreferences.removeLikedVideo(activity, video.getId());
                        binding.favouriteImage.setImageResource(R.drawable.ic_favorite_border_white);
                    } else {

                        PartyAppPreferences.addLikedVideo(activity, video.getId());
                        binding.favouriteImage.setImageResource(R.drawable.ic_favorite_red);
                    }

                }
            });

            // Glide failures are logged, and the card stays without a thumbnail.
            try {
                // ALL keeps both the source and the transformed image in the disk cache while the
                // memory cache is skipped, and RoundedCorners rounds by 10 pixels.
                Glide.with(activity).load(video.getThumbUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .transform(new RoundedCorners(10))
                        .into(binding.thumbImage);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (holder instanceof UnifiedNativeAdViewHolder) {

            int width = cardWidth;
            // Ad cards are 16:9 tall. Example: cardWidth 450 gives 800. Integer division drops any
            // fraction.
            int height = (width * 16) / 9;

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(width, height);
            // These margins are raw pixels, unlike the dp margins on video cards.
            cardParams.setMargins(10, 10, 10, 10);

            UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;

            // The card is resized on every bind so it follows the latest cardWidth.
            unifiedNativeAdViewHolder.adCard.setLayoutParams(cardParams);

            // A null slot shows the no-ad layout and asks a PartyMainActivity host to remove this
            // position. Any other host keeps the empty slot.
            if (items.get(position) == null) {
                // Each branch sets both layouts, so a recycled holder never shows both at once or
                // keeps its old state.
                unifiedNativeAdViewHolder.adLayout.setVisibility(View.GONE);
                unifiedNativeAdViewHolder.noAdLayout.setVisibility(View.VISIBLE);
                try {
                    if (activity instanceof PartyMainActivity) {
                        ((PartyMainActivity) activity).removeItem(position);
                        // The log is written only when removeItem returned without throwing.
                        Log.e("AdapterVideoList", "remove");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every non-null entry routed here must be a UnifiedNativeAd, or this cast throws.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                // The views are filled before adLayout is shown.
                bindUnifiedAd(nativeAd, unifiedNativeAdViewHolder.adView);
                unifiedNativeAdViewHolder.adLayout.setVisibility(View.VISIBLE);
                unifiedNativeAdViewHolder.noAdLayout.setVisibility(View.GONE);
            }


        } else if (holder instanceof FbNativeAdViewHolder) {

            // The whole branch is wrapped, so a failed cast or an SDK error only prints a trace
            // and leaves the row as it was.
            try {
                FbNativeAdViewHolder fbNativeAdViewHolder = (FbNativeAdViewHolder) holder;
                NativeAdBinding binding = fbNativeAdViewHolder.binding;

                int width = cardWidth;
                // Same 16:9 sizing from cardWidth as the unified ad cards.
                int height = (width * 16) / 9;

                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(width, height);
                cardParams.setMargins(10, 10, 10, 10);
                binding.adCard.setLayoutParams(cardParams);

                Log.e("AdapterVideoLists", "" + items.get(position));

                // A null slot shows the info layout instead of an ad.
                if (items.get(position) == null) {
                    binding.adContainer.setVisibility(View.GONE);
                    binding.adInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    NativeAd fbNativeAd = (com.facebook.ads.NativeAd) items.get(position);
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adInfoLayout.setVisibility(View.GONE);
                    // The container is shown before bindFbAd fills and registers its views.
                    bindFbAd(fbNativeAd, binding);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // VIEW_FB_AD builds the FB holder. The final branch covers VIEW_UNIFIED_AD and anything
        // else.
        if (viewType == VIEW_HEADER) {
            // Each layout is inflated without attaching, because RecyclerView adds the view
            // itself.
            RecyclerBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.header_layout_video_cat, parent, false);
            return new VideoCatHeaderViewHolder(binding);
        } else if (viewType == VIEW_VIDEO) {
            TrendingItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_video_list, parent, false);
            return new VideoViewHolder(itemBinding);
        } else if (viewType == VIEW_FB_AD) {
            NativeAdBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_video_list_fb_native_ad, parent, false);
            return new FbNativeAdViewHolder(itemBinding);
        } else {
            AbstractNativeAdBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_video_list_native_ad, parent, false);
            // This holder takes only the root view and finds its children by id.
            return new UnifiedNativeAdViewHolder(itemBinding.getRoot());
        }
    }


    /**
     * Listens on the inner category list view, not on the header row itself.
     */
    class VideoCatHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the inner horizontal list that each header bind fills again.
         */
        RecyclerBaseBinding binding;

        VideoCatHeaderViewHolder(RecyclerBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.recyclerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The sound plays even when getAdapterPosition() is -1. Only the navigation is skipped.
            PartyGlobals.playSound(activity, R.raw.button_tap);

            // The header sits at position 0, so a click stores 0 with the "rvVideoList" tag, the
            // same tag a video tap uses.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (activity instanceof PartyMainActivity) {
                    ((PartyMainActivity) activity).clickPosition = getAdapterPosition();
                    ((PartyMainActivity) activity).strClickButton = "rvVideoList";
                    ((PartyMainActivity) activity).showInterstitialAd();
                }
            }
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TrendingItemBinding binding;

        VideoViewHolder(final TrendingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the thumbnail opens a video. The heart has its own listener set in
            // onBindViewHolder.
            binding.thumbImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PartyGlobals.playSound(activity, R.raw.button_tap);

            // Only a PartyMainActivity host reacts. It receives the position and the "rvVideoList"
            // tag before showInterstitialAd runs.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (activity instanceof PartyMainActivity) {
                    ((PartyMainActivity) activity).clickPosition = getAdapterPosition();
                    ((PartyMainActivity) activity).strClickButton = "rvVideoList";
                    ((PartyMainActivity) activity).showInterstitialAd();
                }
            }

        }

    }


    /**
     * Built from the root view alone, so it finds the card, the ad view and the two alternative
     * layouts by id.
     */
    class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        UnifiedNativeAdView adView;
        RelativeLayout noAdLayout, adLayout;
        CardView adCard;

        /**
         * Asset views are registered once per holder. bindUnifiedAd later fills them and hands the
         * ad over. Every id must exist in row_video_list_native_ad, or these calls fail on null.
         */
        UnifiedNativeAdViewHolder(View view) {
            super(view);
            // The card is sized on each bind, and both layouts have their visibility switched
            // there.
            this.adCard = view.findViewById(R.id.cv_video_thumb);
            this.noAdLayout = view.findViewById(R.id.rlNoadView);
            this.adView = view.findViewById(R.id.ad_view);
            this.adLayout = view.findViewById(R.id.rladView);

            // The cast fails if ad_media is not a MediaView.
            this.adView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            this.adView.setBodyView(view.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(view.findViewById(R.id.ad_icon));
            this.adView.setPriceView(view.findViewById(R.id.ad_price));
            this.adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            this.adView.setStoreView(view.findViewById(R.id.ad_store));
            // Binding later relies on every asset view being registered here before any ad is
            // bound.
            this.adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }
    }

}
