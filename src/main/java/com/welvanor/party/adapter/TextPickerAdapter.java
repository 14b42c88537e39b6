/*
 * Renders one input row for each object in a JSON array of fields and writes date picks back into
 * those same objects. The array held by the caller therefore also holds the form's date state,
 * while typed text is not written back by this class. Each bind resets the recycled EditText and
 * then dispatches on the object's "type": counter rows take numbers, text rows take only letters
 * and spaces, and date rows open a dialog instead of the keyboard. The dialog is prefilled from
 * the date, month, year, hour and minutes keys. OK formats the pick with the object's "format"
 * pattern and stores its parts, and Clear zeroes the date keys.
 */
package com.welvanor.party.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.party.binding.AbstractDateTimeBinding;
import com.welvanor.party.binding.NameInputBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import party.lyrical.ly.video.status.maker.R;

public class TextPickerAdapter extends RecyclerView.Adapter<TextPickerAdapter.TextPickerViewHolder> {


    /**
     * Changed in place by clearDate and onDateConfirm, so the caller sees picks without any
     * callback.
     */
    private JSONArray fields;
    private Activity activity;

    public TextPickerAdapter(JSONArray fields, Activity activity) {
        this.fields = fields;
        this.activity = activity;
    }

    @Override
    public TextPickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NameInputBinding nameInputBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_text_picker, viewGroup, false);
        return new TextPickerViewHolder(nameInputBinding);
    }

    @Override
    public void onBindViewHolder(final TextPickerViewHolder holder, final int i) {

        try {
            // Throws JSONException if the entry is not an object, and the row then keeps only the
            // reset state.
            JSONObject field = fields.getJSONObject(i);
            String fieldType = field.getString("type");
            // A recycled holder drops the last row's filter, text, input type and date tap first.
            holder.binding.nameEditText.setFilters(new InputFilter[0]);
            holder.binding.nameEditText.setText("");
            holder.binding.nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.binding.nameEditText.setOnClickListener(null);
            holder.binding.nameEditText.setFocusableInTouchMode(true);
            // Handles types "counter", "date" and "text". Any other type is left an empty field.
            // A missing key throws and is only logged.
            switch (fieldType) {
                case "counter":
                    holder.bindCounterField(field);
                    break;
                case "date":
                    holder.bindDateField(field);
                    break;
                case "text":
                    holder.bindTextField(field);
                    break;
            }
        } catch (JSONException e) {
            Log.e("textJson>>>", Log.getStackTraceString(e));
        }

    }

    @Override
    public int getItemCount() {
        return fields.length();
    }


    /**
     * Not static, so it can read fields and activity and write picks back into fields.
     */
    class TextPickerViewHolder extends RecyclerView.ViewHolder {

        NameInputBinding binding;

        TextPickerViewHolder(NameInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each call inflates a fresh dialog layout, so nothing carries over from an earlier
         * opening except the JSON values.
         */
        private void showDatePicker(final JSONObject field, View v) {
            // Each opening starts at the date step.
            timeSet = false;

            // Inflated without a parent, so the dialog's window decides the root's final layout.
            final AbstractDateTimeBinding dateTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_custom_date_picker, null, false);


            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setCancelable(true);
            dialog.setContentView(dateTimeBinding.getRoot());
            dialog.show();

            try {
                // A date of 0 means unset, which is what clearDate writes, and the picker then
                // keeps its default date. month is zero-based, as DatePicker expects and as
                // onDateConfirm stores it, so 0 is January.
                if (field.getInt("date") != 0) {
                    int day = field.getInt("date");
                    int month = field.getInt("month");
                    int year = field.getInt("year");
                    dateTimeBinding.datePicker.updateDate(year, month, day);

                }
                // Time is prefilled only when a date is stored. A missing key throws here, which
                // skips the rest of the prefill but still wires the buttons below.
                if (field.getBoolean("is_time")) {
                    if (field.getInt("date") != 0) {
                        // Below API 23, TimePicker has only the setCurrentHour and
                        // setCurrentMinute forms.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            dateTimeBinding.timePicker.setCurrentHour(field.getInt("hour"));
                            dateTimeBinding.timePicker.setCurrentMinute(field.getInt("minutes"));
                        } else {
                            dateTimeBinding.timePicker.setHour(field.getInt("hour"));
                            dateTimeBinding.timePicker.setMinute(field.getInt("minutes"));
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }

            // setOnClickListener makes the card clickable even with a null listener, so taps on
            // the card are consumed without any action.
            dateTimeBinding.cardView.setOnClickListener(null);
            dateTimeBinding.frameLayout.setOnClickListener(v1 -> dialog.dismiss());
            dateTimeBinding.tvCancel.setOnClickListener(v1 -> dialog.dismiss());
            dateTimeBinding.tvClear.setOnClickListener(v12 -> clearDate(dialog, v12));
            // The object captured at open supplies is_time and format. Writes go through
            // getAdapterPosition(), which reaches the same object unless rows have shifted.
            dateTimeBinding.tvOk.setOnClickListener(v13 -> onDateConfirm(field, dateTimeBinding, dialog, v13));
        }

        /**
         * Zeroes only date, month and year. hour and minutes keep their old values but are not
         * prefilled while date is 0.
         */
        private void clearDate(Dialog dialog, View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            binding.nameEditText.setText("");
            dialog.dismiss();
            try {
                fields.getJSONObject(getAdapterPosition()).put("date", 0);
                fields.getJSONObject(getAdapterPosition()).put("month", 0);
                fields.getJSONObject(getAdapterPosition()).put("year", 0);
            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

        /**
         * This flag gives timed fields a two-step confirm: the first tap switches to the time
         * picker and the next one saves. It belongs to the holder and is cleared each time the
         * dialog opens.
         */
        boolean timeSet = false;

        /**
         * For a date-only field, one OK saves and closes. When is_time is true, the first OK
         * switches to the time picker and the second saves and closes.
         */
        private void onDateConfirm(JSONObject field, AbstractDateTimeBinding datePickerBinding, Dialog dialog, View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                if (!timeSet && field.getBoolean("is_time")) {
                    timeSet = true;
                    datePickerBinding.datePicker.setVisibility(View.GONE);
                    datePickerBinding.timePicker.setVisibility(View.VISIBLE);
                } else {
                    // getInstance starts at the current moment. set(year, month, day) leaves the
                    // time-of-day fields as they are, so a date-only field formatted with an hour
                    // pattern shows the current hour. With a time, seconds and milliseconds still
                    // come from now.
                    Calendar calendar = Calendar.getInstance();
                    if (field.getBoolean("is_time")) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            calendar.set(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth(),
                                    datePickerBinding.timePicker.getCurrentHour(), datePickerBinding.timePicker.getCurrentMinute());
                        } else {
                            calendar.set(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth(),
                                    datePickerBinding.timePicker.getHour(), datePickerBinding.timePicker.getMinute());
                        }
                    } else {
                        calendar.set(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth());
                    }
                    // A malformed pattern throws IllegalArgumentException. The broad catch below
                    // logs it, and the dialog stays open.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(field.getString("format"), Locale.getDefault());
                    binding.nameEditText.setText(simpleDateFormat.format(calendar.getTime()));

                    // Stored as the picker reports it, so the month is zero-based: March is saved
                    // as 2.
                    fields.getJSONObject(getAdapterPosition()).put("date", datePickerBinding.datePicker.getDayOfMonth());
                    fields.getJSONObject(getAdapterPosition()).put("month", datePickerBinding.datePicker.getMonth());
                    fields.getJSONObject(getAdapterPosition()).put("year", datePickerBinding.datePicker.getYear());
                    if (field.getBoolean("is_time")) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            fields.getJSONObject(getAdapterPosition()).put("hour", datePickerBinding.timePicker.getCurrentHour());
                            fields.getJSONObject(getAdapterPosition()).put("minutes", datePickerBinding.timePicker.getCurrentMinute());
                        } else {
                            fields.getJSONObject(getAdapterPosition()).put("hour", datePickerBinding.timePicker.getHour());
                            fields.getJSONObject(getAdapterPosition()).put("minutes", datePickerBinding.timePicker.getMinute());
                        }
                    }
                    // Dismissed only after every write succeeds. Any failure above leaves the
                    // dialog open with its values.
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }

        }

        /**
         * replaced_value prefills the field only when it is non-empty. A missing label or
         * replaced_value key is logged and stops the rest of the setup.
         */
        void bindCounterField(JSONObject field) {
            binding.nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            try {
                binding.nameInputLayout.setHint(field.getString("label"));
                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.raleway_bold));

                if (!field.getString("replaced_value").isEmpty()) {
                    binding.nameEditText.setText(field.getString("replaced_value"));
                }

                // Row 0 requests focus each time it is bound, including rebinds after scrolling.
                if (getAdapterPosition() == 0) {
                    binding.nameEditText.requestFocus();
                }


            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

        @SuppressLint("SetTextI18n")
        void bindDateField(JSONObject field) {
            binding.nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            try {
                binding.nameInputLayout.setHint(field.getString("label"));
                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.raleway_bold));
                if (!field.getString("replaced_value").isEmpty()) {
                    binding.nameEditText.setText(field.getString("replaced_value"));
                }
                // Without focus in touch mode, a tap goes to the click listener instead of raising
                // the keyboard. The reset in onBindViewHolder turns focus back on for other types.
                binding.nameEditText.setFocusableInTouchMode(false);
                binding.nameEditText.setOnClickListener(v -> showDatePicker(field, v));
            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

        /**
         * Sets no input type of its own, so it keeps TYPE_CLASS_TEXT from the reset in
         * onBindViewHolder. The prefill is lowercased: "John" shows as "john".
         */
        void bindTextField(JSONObject field) {
            try {
                if (getAdapterPosition() == 0) {
                    binding.nameEditText.requestFocus();
                }

                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.raleway_bold));
                binding.nameInputLayout.setHint(field.getString("label"));
                if (!field.getString("replaced_value").isEmpty()) {
                    binding.nameEditText.setText(field.getString("replaced_value").toLowerCase());
                }
                // only letters and spaces are accepted
                InputFilter inputFilter = (charSequence, start, end, spanned, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetter(charSequence.charAt(i)) && !Character.isSpaceChar(charSequence.charAt(i))) {
                            // One bad character rejects the whole inserted range: pasting "Ann 2"
                            // inserts nothing, not "Ann ".
                            return "";
                        }
                    }
                    // null accepts the inserted text unchanged.
                    return null;
                };
                // This replaces every filter on the EditText. The reset in onBindViewHolder clears
                // it again before the next row type is bound.
                binding.nameEditText.setFilters(new InputFilter[]{inputFilter});

            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

    }

}
