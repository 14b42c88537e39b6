/*
 * Search dialog that shows trending categories and a suggestion list drawn from the host activity.
 * onCreateView reads the categories from a JSON argument with Gson and picks the suggestion source
 * from the searchArrayList of the host, which is PartyMainActivity or PartyVideoListByCatActivity.
 * Typing hides the trending layout and filters suggestions without regard to case, and an empty
 * field brings trending back. The search key dismisses the dialog and hands the query to the host
 * by setting its fields and calling its showInterstitialAd.
 */
package com.welvanor.party.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.party.adapter.SearchSuggestionAdapter;
import com.welvanor.party.adapter.TrendingSearchAdapter;
import com.welvanor.party.binding.SearchBaseBinding;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyVideoListByCatActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.VideoCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import party.lyrical.ly.video.status.maker.R;

public class SearchDialogFragment extends DialogFragment {

    private SearchSuggestionAdapter searchAdapter;
    private SearchBaseBinding binding;

    private Activity activity;
    private TrendingSearchAdapter categoryAdapter;
    /**
     * Filled once from the "CategoryObject" argument. The trending adapter is built over it.
     */
    private ArrayList<VideoCategory> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.SearchDialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // setStatusBarColor exists from API 21 and only takes effect while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.white));
                }
            }
        }
        // Throws NullPointerException if the fragment is shown without a dialog, for example when
        // it is added as a plain fragment.
        Window window2 = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window2);
        // show the soft keyboard when the dialog opens
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_search_category, viewGroup, false);
        activity=getActivity();

        // Setting even a null listener makes the layout clickable, so touches on it are consumed
        // instead of reaching the views beneath.
        binding.trendingLayout.setOnClickListener(null);
        binding.searchEditText.requestFocus();
        Gson gson = new Gson();

        // getArguments must be non-null, so the fragment has to be created with a Bundle. A
        // missing key leaves categories empty.
        String categoryJson = getArguments().getString("CategoryObject");
        if (categoryJson != null) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList
            // of VideoCategory rather than raw maps.
            Type categoryType = new TypeToken<ArrayList<VideoCategory>>() {
            }.getType();
            ArrayList<VideoCategory> temCategories = gson.fromJson(categoryJson, categoryType);
            categories.addAll(temCategories);
        }
        categoryAdapter=new TrendingSearchAdapter(categories,activity);
        // For any other host, searchAdapter stays null and the suggestion list gets no adapter.
        if (activity instanceof PartyMainActivity) {
            searchAdapter=new SearchSuggestionAdapter(((PartyMainActivity)activity).searchArrayList,activity);
        }else if (activity instanceof PartyVideoListByCatActivity) {
            searchAdapter=new SearchSuggestionAdapter(((PartyVideoListByCatActivity)activity).searchArrayList,activity);
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(activity);
        binding.trendingTemplatesList.setLayoutManager(layoutManager);
        binding.searchTemplatesList.setLayoutManager(layoutManager1);
        binding.trendingTemplatesList.setAdapter(categoryAdapter);
        binding.searchTemplatesList.setAdapter(searchAdapter);
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Each edit filters again over the host's whole list, not over the previous
                // results.
                if (editable.length() > 0) {
                    binding.cancelSearchButton.setVisibility(View.VISIBLE);
                    binding.trendingLayout.setVisibility(View.GONE);
                    filterSearchResults(editable.toString());
                } else {
                    binding.cancelSearchButton.setVisibility(View.GONE);
                    binding.trendingLayout.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // The lambda just forwards to onSearchAction, whose return value tells the editor whether
        // the action was handled.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v,actionId,event));

        binding.cancelSearchButton.setOnClickListener(this::onClearClick);
        binding.backButton.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    /**
     * Returns true for IME_ACTION_SEARCH even when the field is empty, so that key is always
     * consumed. Any other action returns false and keeps the default handling. The text is read
     * after dismiss, which still works because binding keeps its views.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only an exactly empty field is refused. A query made of spaces is still sent.
            if (!binding.searchEditText.getText().toString().equals("")) {
                if (activity instanceof PartyMainActivity) {
                    dismiss();

                    ((PartyMainActivity) activity).strClickButton = "SearchVid";
                    ((PartyMainActivity) activity).strSearch = binding.searchEditText.getText().toString();
                    ((PartyMainActivity) activity).showInterstitialAd();
                } else if (activity instanceof PartyVideoListByCatActivity) {
                    dismiss();
                    ((PartyVideoListByCatActivity) activity).mClickButton = "SearchVid";
                    ((PartyVideoListByCatActivity) activity).strSearch = binding.searchEditText.getText().toString();
                    ((PartyVideoListByCatActivity) activity).showInterstitialAd();
                }
            }
            return true;
        }
        return false;
    }

    private void onClearClick(View v){
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Setting empty text fires afterTextChanged with length 0, which hides the clear button
        // and shows trending again.
        binding.searchEditText.setText("");
    }

    private void onCloseClick(View v){
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // The field is cleared before dismiss, the same way onClearClick does it.
        binding.searchEditText.setText("");
        dismiss();
    }

    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }


    /**
     * Keeps host entries that contain the query, ignoring case, in their original order. Null
     * entries are skipped. For example, "Love" matches "lovely song" and "LOVE" but not "loud".
     */
    private void filterSearchResults(String query) {
        final List<String> temp = new ArrayList<>();
        if (activity instanceof PartyMainActivity) {
            for (String videos : ((PartyMainActivity)activity).searchArrayList) {
                if (videos != null && videos.toLowerCase().contains(query.toLowerCase())) {
                    temp.add(videos);
                }
            }
        }else if (activity instanceof PartyVideoListByCatActivity) {
            for (String videos : ((PartyVideoListByCatActivity)activity).searchArrayList) {
                if (videos != null && videos.toLowerCase().contains(query.toLowerCase())) {
                    temp.add(videos);
                }
            }
        }
        // The cast holds because temp is created as an ArrayList. The raw query is passed along
        // with the matches.
        searchAdapter.updateSearch((ArrayList<String>) temp,query);
    }
}
