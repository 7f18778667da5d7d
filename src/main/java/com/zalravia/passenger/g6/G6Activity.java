/*
 * Shows a fixed screen whose content is the g6 activity_g6 layout, set in onCreate after
 * super.onCreate has restored any saved state.
 */
package com.zalravia.passenger.g6;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class G6Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_g6_activity_g6);
    }
}
