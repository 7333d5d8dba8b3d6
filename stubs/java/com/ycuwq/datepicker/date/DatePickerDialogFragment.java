/*
 * Stand-in for the ycuwq date picker, which no registry here serves: a dialog with the platform's
 * date picker that reports the chosen date, month counted from 1, to its listener.
 */
package com.ycuwq.datepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {

    public interface OnDateChooseListener {
        void onDateChoose(int year, int month, int day);
    }

    private OnDateChooseListener onDateChooseListener;

    public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (onDateChooseListener != null) {
                    onDateChooseListener.onDateChoose(year, month + 1, day);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
