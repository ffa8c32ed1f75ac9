/*
 * Shows a spinner-style date picker whose initial date and latest selectable date come from two
 * Calendar fields. The host activity must implement OnFragmentInteractionListener, and the chosen
 * date is reported to it. Both Calendars must be set through the setters before the dialog is
 * created, because onCreateDialog reads them without null checks. They are written to the saved
 * instance state and read back in onCreate, so a recreated dialog keeps its limits.
 */
package com.lorlezo.mobile.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public Calendar dayDefault;
    public Calendar dayMax;
    public OnFragmentInteractionListener mListener;

    public void setDayMax(Calendar day) {
        this.dayMax = day;
    }

    public void setDayDefault(Calendar day) {
        this.dayDefault = day;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, as is DatePickerDialog's month argument, so it is passed
        // through unchanged. For example, a default of 15 March gives year, 2 and 15.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, this.dayDefault.get(Calendar.YEAR),
                this.dayDefault.get(Calendar.MONTH), this.dayDefault.get(Calendar.DAY_OF_MONTH));
        // Dates after dayMax cannot be picked.
        dialog.getDatePicker().setMaxDate(dayMax.getTimeInMillis());
        // Show spinners instead of the calendar view
        dialog.getDatePicker().setSpinnersShown(true);
        dialog.getDatePicker().setCalendarViewShown(false);
        // Switch the picker's delegate to its year view via reflection
        openYearView(dialog.getDatePicker());
        return dialog;
    }

    /**
     * Reads DatePicker's private mDelegate field and calls its setCurrentView(1) through
     * reflection. If the platform's picker has no such field or method, the exception is swallowed
     * and the dialog keeps the views set above.
     */
    private void openYearView(DatePicker datePicker) {
        try {
            Field mDelegate = datePicker.getClass().getDeclaredField("mDelegate");
            mDelegate.setAccessible(true);
            final Object undoOwner = mDelegate.get(datePicker);
            Method setCurrentView = undoOwner.getClass().getDeclaredMethod("setCurrentView", int.class);
            setCurrentView.setAccessible(true);
            setCurrentView.invoke(undoOwner, 1);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The date goes to the hosting Context, cast to the listener interface. onAttach ensures
        // that cast succeeds while the fragment is attached. The month stays zero-based.
        OnFragmentInteractionListener listener =
                (OnFragmentInteractionListener) getContext();
        listener.onDateSet(year, month, day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the interface fails at once with a RuntimeException, not
        // later when a date is picked.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dayDefault = (Calendar) savedInstanceState.getSerializable("dayDefault");
            dayMax = (Calendar) savedInstanceState.getSerializable("dayMax");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dayDefault", dayDefault);
        outState.putSerializable("dayMax", dayMax);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onDateSet(int year, int month, int day);

        void onDatePickerFragmentInteraction(Uri uri);
    }
}
