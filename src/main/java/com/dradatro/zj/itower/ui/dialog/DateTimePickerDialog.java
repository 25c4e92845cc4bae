/*
 * Dialog that stacks a date picker above a 24-hour time picker, both set from the given
 * milliseconds. The OK button turns the picked fields into milliseconds and passes them to the
 * listener. Cancel just closes the dialog. The listener may be set any time before OK is pressed.
 */
package com.dradatro.zj.itower.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期时间选择框：确定时回调所选时间(毫秒)
 */
public class DateTimePickerDialog extends AlertDialog {

    public interface OnDateTimeSetListener {
        /**
         * date is epoch milliseconds in the device's default time zone.
         */
        void OnDateTimeSet(AlertDialog dialog, long date);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeSetListener listener;

    public DateTimePickerDialog(Context context, long date) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        // Splits the millisecond time into fields used to preset both pickers.
        calendar.setTimeInMillis(date);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        // Calendar months start at 0, as DatePicker's do, so no adjustment is needed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener, OK only closes the dialog.
                if (listener != null) {
                    Calendar chosen = Calendar.getInstance();
                    // Seconds become 0, but milliseconds are not set, so they keep the value from
                    // the current time. Picking 14:05 gives 14:05:00 plus those milliseconds.
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                    listener.OnDateTimeSet(DateTimePickerDialog.this, chosen.getTimeInMillis());
                }
            }
        });
        // A null listener makes the button only dismiss.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }
}
