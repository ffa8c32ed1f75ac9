// Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served) TimePickerView: a dialog with
// year, month and day wheels (years 1900 to 2100, days as many as the month has); the submit button hands the
// picked date (time of day from the first date) to the OnTimeSelectListener, the cancel button only closes it.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private final String[] labels;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText,
                          String[] labels, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.labels = labels;
        this.date = date;
    }

    public void show() {
        NumberPicker year = wheel(1900, 2100, date.get(Calendar.YEAR), labels[0]);
        NumberPicker month = wheel(1, 12, date.get(Calendar.MONTH) + 1, labels[1]);
        NumberPicker day = wheel(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH), labels[2]);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Opens a platform AlertDialog of NumberPickers, unlike the library, whose own wheel views
        // show by default in a popup at the screen's bottom.
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (dialog, which) -> {
                    date.set(year.getValue(), month.getValue() - 1, day.getValue());
                    // Passes null as the view; the library passes the view given to show(View),
                    // which this stub lacks.
                    listener.onTimeSelect(date.getTime(), null);
                })
                .show();
    }

    private NumberPicker wheel(int min, int max, int value, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setFormatter(v -> label == null ? String.valueOf(v) : v + label);
        return wheel;
    }
}
