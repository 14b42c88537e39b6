/*
 * Lists search suggestion strings. When a query is set, each case-insensitive occurrence of it in
 * a row's text is coloured. updateSearch swaps in a new list and a new query together, then
 * redraws. A tap plays the tap sound and hands the chosen string to one of three host activities.
 * The main and category screens close their search, store the term and show an interstitial ad.
 * The search screen closes its search, sets its text and resets its list. Any other host gets only
 * the sound.
 */
package com.welvanor.party.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.party.binding.SearchBindingBase;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartySearchActivity;
import com.welvanor.party.party_activity.PartyVideoListByCatActivity;
import com.welvanor.party.party_globals.PartyGlobals;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import party.lyrical.ly.video.status.maker.R;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SearchViewHolder> {

    /**
     * Replaced as a whole by updateSearch, never edited in place.
     */
    private ArrayList<String> items;
    private Activity activity;
    /**
     * An empty query turns highlighting off, and rows then show their plain text.
     */
    private String searchText = "";


    public SearchSuggestionAdapter(ArrayList<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SearchBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_serch_templates, viewGroup, false);
        return new SearchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {
        try {
            if (!searchText.isEmpty()) {
                // The span is built on the original text, so highlighted rows keep their own
                // letter case.
                Spannable wordtoSpan = Spannable.Factory.getInstance().newSpannable(items.get(position));

                // Pattern.quote makes the query match literally, so characters such as "+" or "."
                // are not read as regex syntax. Both sides are lowercased with the default locale.
                Pattern pattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                Matcher matcher = pattern.matcher(items.get(position).toLowerCase());

                // Example: query "Lo" against "Hello Love" searches "hello love" for "lo" and
                // finds it at 3 and 6. That colours spans [3,5) and [6,8).
                while (matcher.find()) {
                    try {
                        // The end is computed from the query's length, not matcher.end(). If
                        // lowercasing changed lengths, setSpan can throw, and only that match is
                        // skipped.
                        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00C56A")), matcher.start(), matcher.start() + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Text and typeface are set after the match loop, so a row without the query
                // still shows its own text, uncoloured.
                holder.binding.tvSearch.setText(wordtoSpan);
                // The typeface is set only in this branch. Rows bound with an empty query keep
                // whatever typeface their view already had.
                Typeface typeface = ResourcesCompat.getFont(activity, R.font.raleway_regular);
                holder.binding.tvSearch.setTypeface(typeface);
            } else
                holder.binding.tvSearch.setText(items.get(position));
        } catch (Exception e) {
            // Any failure, such as a position outside items, is only logged, and the row keeps its
            // old text.
            e.printStackTrace();
        }


        // The listener is reattached on every bind and reads getAdapterPosition() at click time,
        // not the position it was bound with.
        holder.binding.llSearch.setOnClickListener(v -> onSearchItemClick(holder, v));
    }

    private void onSearchItemClick(SearchViewHolder holder, View v) {
        // Ignores taps on a row that is being removed or is not laid out yet.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        PartyGlobals.playSound(this.activity, R.raw.button_tap);
        // instanceof picks the host. Each branch stores the chosen string and click mode on the
        // host before calling showInterstitialAd or setSearchText.
        if (activity instanceof PartyMainActivity) {
            ((PartyMainActivity) activity).closeSearch();
            ((PartyMainActivity) SearchSuggestionAdapter.this.activity).strClickButton = "SearchVid";
            ((PartyMainActivity) SearchSuggestionAdapter.this.activity).strSearch = items.get(holder.getAdapterPosition());
            ((PartyMainActivity) SearchSuggestionAdapter.this.activity).showInterstitialAd();
        } else if (activity instanceof PartySearchActivity) {
            ((PartySearchActivity) activity).closeSearch();
            ((PartySearchActivity) SearchSuggestionAdapter.this.activity).searchText = items.get(holder.getAdapterPosition());
            ((PartySearchActivity) SearchSuggestionAdapter.this.activity).setSearchText();
            ((PartySearchActivity) SearchSuggestionAdapter.this.activity).resetList();
        } else if (activity instanceof PartyVideoListByCatActivity) {
            ((PartyVideoListByCatActivity) activity).closeSearch();
            ((PartyVideoListByCatActivity) SearchSuggestionAdapter.this.activity).mClickButton = "SearchVid";
            ((PartyVideoListByCatActivity) SearchSuggestionAdapter.this.activity).strSearch = items.get(holder.getAdapterPosition());
            ((PartyVideoListByCatActivity) SearchSuggestionAdapter.this.activity).showInterstitialAd();
        }
    }

    /**
     * newItems is kept by reference. Setting the list and the query together keeps the highlights
     * in step with the rows drawn.
     */
    public void updateSearch(ArrayList<String> newItems, String mPreviousText) {
        items = newItems;
        searchText = mPreviousText;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static because it needs only its binding, not the adapter.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        SearchBindingBase binding;

        SearchViewHolder(SearchBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
