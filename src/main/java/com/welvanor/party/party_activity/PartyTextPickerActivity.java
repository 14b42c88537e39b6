/*
 * Shows a full-screen list of editable text entries parsed from the "TextJSON" intent extra, and
 * on apply writes each field's text back into that JSON array. onCreate parses the array and wires
 * the adapter, layout manager and click handlers. The apply handler reads the fields through the
 * same layout manager, applies each entry's case transform, and broadcasts the updated array only
 * when a value differs from before. The adapter holds the same JSONArray instance that the apply
 * handler later updates in place.
 */
package com.welvanor.party.party_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanor.party.binding.AbstractRecyclerBinding;
import com.welvanor.party.adapter.TextPickerAdapter;
import com.welvanor.party.party_globals.PartyGlobals;

import org.json.JSONArray;
import org.json.JSONException;

import party.lyrical.ly.video.status.maker.R;

public class PartyTextPickerActivity extends AppCompatActivity {

    private Activity activity;
    private TextPickerAdapter adapter;
    /**
     * Set once any entry differs and never reset, so it stays true for the rest of this activity's
     * life.
     */
    private boolean valueChanged = false;
    private JSONArray textJson;
    private AbstractRecyclerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The portrait lock is skipped only on API level 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_text_picker);
        activity = this;

        // Registering a null listener still marks these layouts clickable, so taps on them are
        // consumed instead of reaching the root, which cancels.
        binding.layoutFirst.setOnClickListener(null);
        binding.layoutSecond.setOnClickListener(null);
        binding.root.setOnClickListener(this::onCancelClicked);

        String extra = getIntent().getStringExtra("TextJSON");
        // If parsing fails, the exception is only logged; the adapter and the apply listener are
        // then never set, leaving cancel as the only action.
        try {
            textJson = new JSONArray(extra);
            adapter = new TextPickerAdapter(textJson, activity);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            // The apply handler receives this layout manager so it can look up each row's view by
            // adapter position.
            binding.cardView.setOnClickListener(view -> onApplyClicked(linearLayoutManager, view));
        } catch (JSONException e) {
            Log.e("TextJSON>>>", Log.getStackTraceString(e));
        }
    }

    private void onCancelClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }


    private void onApplyClicked(LinearLayoutManager linearLayoutManager, View view) {
        String value;
        PartyGlobals.playSound(activity, R.raw.button_tap);

        for (int i = 0; i < adapter.getItemCount(); i++) {
            try {
                // Only rows with an attached view are found; for off-screen rows this returns null
                // and their entries keep their stored value.
                LinearLayout lnr = (LinearLayout) linearLayoutManager.findViewByPosition(i);
                EditText editTextById = null;
                if (lnr != null) {
                    editTextById = lnr.findViewById(R.id.et_name);
                }
                if (editTextById != null) {
                    // Read before any write, so the later comparison sees the value from before
                    // this apply.
                    String oldText = textJson.getJSONObject(i).getString("replaced_value");
                    if (!editTextById.getText().toString().isEmpty()) {
                        value = editTextById.getText().toString();
                        if (textJson.getJSONObject(i).getString("type").equals("text")) {
                            String textTransform = textJson.getJSONObject(i).getString("text_transform");
                            // A transform other than these three leaves the typed text as it is.
                            switch (textTransform) {
                                case "capitalize":
                                    value = PartyGlobals.toTitleCase(value);
                                    break;
                                case "uppercase":
                                    value = value.toUpperCase();
                                    break;
                                case "lowercase":
                                    value = value.toLowerCase();
                                    break;
                            }
                        }
                        textJson.getJSONObject(i).put("replaced_value", value);
                    } else {
                        // An emptied field clears the stored value, which counts as a change if it
                        // held text before.
                        textJson.getJSONObject(i).put("replaced_value", "");
                    }
                    // Compares the stored value, after its transform, with the one before, case
                    // included. Typing "JOHN" over "John" with no transform counts as a change.
                    if (!textJson.getJSONObject(i).getString("replaced_value").equals(oldText)) {
                        valueChanged = true;
                    }
                }
            } catch (Exception e) {
                // A failure on one row is logged and the loop goes on with the next row.
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

        Intent intent = new Intent("com.welvanor.party.BR_NEW_IMAGE_CHANGE");
        intent.putExtra("IsTextPicker", true);
        intent.putExtra("TextValues", textJson.toString());
        // The broadcast carries the whole array as a string, not only the changed entries.
        if (valueChanged) {
            sendBroadcast(intent);
        }
        // The screen closes whether or not anything was sent.
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
