/*
 * Runs as a small dialog-style activity over the alarm detail screen. It makes the send row
 * visible and hands the caller a choice. Tapping a row that carries a tag returns that tag as the
 * "action" extra with RESULT_OK. A touch that no child view consumes closes the activity without
 * setting a result.
 */
package com.dradatro.zj.itower.alarm.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.alarm.AlarmDetailActivity_new;

public class MainTopRightDialog extends Activity {

    /**
     * Set on the first tap so that repeated taps before the activity closes cannot send a second
     * result.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_detail_top_right_dialog);

        showViewVisiably("alarm_detail_top_btn_send");
    }

    /**
     * Resolves the view id by its name through GlobalInfo.getResourceId rather than through R. The
     * LinearLayout cast means the named view must be a LinearLayout.
     */
    private void showViewVisiably(String idName) {
        int viewId = GlobalInfo.getResourceId(idName, "id");
        LinearLayout layout = (LinearLayout) this.findViewById(viewId);
        layout.setVisibility(View.VISIBLE);

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (!isClick) {
                    isClick = true;
                    // Only a tagged row produces a result. The tag's string form becomes the
                    // "action" extra, and the target class in the intent only labels the returned
                    // data.
                    if (obj != null) {
                        Intent intent = new Intent(
                                MainTopRightDialog.this,
                                AlarmDetailActivity_new.class
                        );
                        intent.putExtra("action", obj.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Returning true marks the event as handled; finishing without setResult leaves the caller
     * with the default cancelled result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
