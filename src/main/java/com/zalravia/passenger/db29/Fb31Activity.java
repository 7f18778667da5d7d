/*
 * Presents a plain screen: onCreate initialises the base Activity, then inflates the db29
 * activity_fb31 layout as the full content view.
 */
package com.zalravia.passenger.db29;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Fb31Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_db29_activity_fb31);
    }
}
