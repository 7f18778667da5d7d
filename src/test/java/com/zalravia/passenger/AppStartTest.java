/*
 * Robolectric tests that start the app's screens and identify the layout each one shows by the tag
 * on the first child of its content view. One test resolves the launcher intent through the
 * package manager, as a home screen would. It then starts that activity and checks the activity,
 * its application class and its layout. The other test walks every activity declared in the
 * manifest, starts each one with an empty intent and compares its layout tag with a name derived
 * from the class name.
 */
package com.zalravia.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.application.MapApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the tag of the root view the activity set as its content; the tests treat this tag
     * as the name of the layout it inflated.
     */
    private static Object layoutTag(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    private static Activity open(String className, Intent intent) throws Exception {
        // Loads the activity by name, so any declared screen can be started without a compile-time
        // reference; setup() takes it through create, start and resume before it is returned.
        return Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent).setup().get();
    }

    /** The start command: the launcher intent, resolved as a device launcher would, opens D3Activity. */
    @Test
    public void launcherOpensD3UnderMapApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The resolved name, not a hard-coded class, is what gets started, so the test follows
        // whatever the manifest marks as launcher.
        String launcherName = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = open(launcherName, launcher);
        System.out.println("Started " + activity.getClass().getName() + " under "
                + activity.getApplication().getClass().getName() + ", layout " + layoutTag(activity));

        assertEquals("com.zalravia.passenger.d3.D3Activity", launcherName);
        assertEquals(MapApplication.class, activity.getApplication().getClass());
        // Identity check: the global accessor must hand out the very application instance the
        // activity runs under.
        assertSame(activity.getApplication(), AMapAppGlobal.getApplication());
        assertEquals("blm_com_zalravia_passenger_d3_activity_d3", layoutTag(activity));
    }

    @Test
    public void everyScreenOpensWithItsOwnLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int screens = 0;
        for (ActivityInfo info : activities) {
            // com.zalravia.passenger.<pkg>.<Name>Activity loads blm_com_zalravia_passenger_<pkg>_activity_<name>
            String[] parts = info.name.split("\\.");
            // The ddshare screen is checked in its own test, which starts it with a DingTalk
            // intent.
            if (parts[3].equals("ddshare")) {
                continue;
            }
            String expected = "blm_com_zalravia_passenger_" + parts[3] + "_activity_"
                    + parts[4].replace("Activity", "").toLowerCase();
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(info.name, expected, layoutTag(open(info.name, new Intent())));
            screens++;
        }
        // The fixed count makes adding or dropping a declared screen fail the test.
        assertEquals(30, screens);
    }
}
