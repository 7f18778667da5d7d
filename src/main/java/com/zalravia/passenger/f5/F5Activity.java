/*
 * Shows a plain screen whose content is the f5 activity_f5 layout, set in onCreate after the
 * required call to super.onCreate.
 */
package com.zalravia.passenger.f5;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class F5Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_f5_activity_f5);
    }
}
