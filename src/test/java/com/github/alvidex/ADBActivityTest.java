/*
 * Robolectric tests for the package's launcher screen, which shows and switches the stored USB
 * mode. Each test first writes persist.usb.mode through the setprop command, so the screen reads
 * it when created, then clicks a mode button and checks the toast, the label and the value read
 * back with getprop. In these tests "1" maps to host, "0" to peripheral and an empty value to
 * unknown.
 */
package com.github.alvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ADBActivityTest {

    /**
     * Reads only the first line of output before waiting for the exit, so the command must succeed
     * with exit code 0; returns null if it prints nothing.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertEquals(0, process.waitFor());
        return line;
    }

    // Sets the property through the stand-in, then starts the launcher's activity.
    private static Activity open(String mode) throws Exception {
        run("/system/bin/setprop", "persist.usb.mode", mode);
        // The class is taken from the launch intent, so whichever activity the manifest marks as
        // launcher is tested; setup() creates, starts and resumes it so its views exist.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.github.alvidex");
        Class<?> screen = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), launch).setup().get();
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.currentModeText)).getText().toString();
    }

    /**
     * Checks the latest toast and the label after the click, with the label text in the form
     * "Current USB Mode: " plus the mode.
     */
    private static void click(Activity activity, int button, String toast, String mode) {
        activity.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("Current USB Mode: " + mode, label(activity));
    }

    @Test
    public void opensWithTheStoredModeBelowTheActionBar() throws Exception {
        Activity activity = open("1");
        assertEquals("Current USB Mode: host", label(activity));
        assertTrue(((AppCompatActivity) activity).getSupportActionBar().isShowing());
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        View content = activity.findViewById(android.R.id.content);
        // The bar must have real height and the content must start at or below its bottom edge.
        assertTrue(bar.getHeight() > 0 && content.getTop() >= bar.getBottom());

        assertEquals("Current USB Mode: unknown", label(open("")));
    }

    @Test
    public void hostMode() throws Exception {
        click(open("0"), R.id.buttonHostMode, "Switched to Host Mode", "host");
        // Clicking host from "0" stores "1".
        assertEquals("1", run("/system/bin/getprop", "persist.usb.mode"));
    }

    @Test
    public void peripheralMode() throws Exception {
        click(open("1"), R.id.buttonPeripheralMode, "Switched to Peripheral Mode", "peripheral");
        assertEquals("0", run("/system/bin/getprop", "persist.usb.mode"));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Activity activity = open("1");
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSetpropKeepsTheLabel() throws Exception {
        Activity activity = open("0");
        // The stand-in cannot store a property whose file is a folder.
        File stored = new File("/data/property/persist.usb.mode");
        // Swaps the property file for an empty folder, so the setprop write fails.
        assertTrue(stored.delete() && stored.mkdir());
        try {
            // The label stays peripheral, the mode set by "0".
            click(activity, R.id.buttonHostMode, "Failed to switch to Host Mode", "peripheral");
        } finally {
            // Removing the empty folder lets later tests store the property again.
            stored.delete();
        }
    }
}
