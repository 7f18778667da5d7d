/*
 * Presents a plain screen: onCreate initialises the base Activity, then inflates the j9
 * activity_l11 layout as the entire content view.
 */
package com.zalravia.passenger.j9;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class L11Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_j9_activity_l11);
    }
}
