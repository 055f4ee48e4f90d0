/*
 * Robolectric tests of pop2, the question, and pop, its backdrop. Choosing yes or no and pressing
 * Submit should store 1 or 2 in statusNonton.child and start MainActivity again, and Submit with
 * nothing chosen should leave child as it was. The value of ere should pick the dialog's text, and
 * the dialog's window should be 90% of the screen wide.
 */
package com.calvaro.uchia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopTest {

    @Before
    public void reset() {
        statusNonton.child = 0;
        statusNonton.ere = 0;
    }

    /**
     * Returns the class of the activity most recently started from the dialog.
     */
    private static String startedClass(pop2 activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void answerSetsChildAndReturnsHome() {
        pop2 activity = Robolectric.setupActivity(pop2.class);
        assertNotEquals("Watch Ads For More Characters",
                ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a 1080 px screen gives 972, and a 1081 px screen gives 972.9, so
        // also 972.
        assertEquals((int) (width * 0.9), activity.getWindow().getAttributes().width);

        activity.findViewById(R.id.yes).performClick();
        activity.findViewById(R.id.sumbit).performClick();
        assertEquals(1, statusNonton.child);
        assertEquals(MainActivity.class.getName(), startedClass(activity));

        // The same dialog can be answered again, and a later no overwrites the earlier 1 with 2.
        activity.findViewById(R.id.no).performClick();
        activity.findViewById(R.id.sumbit).performClick();
        assertEquals(2, statusNonton.child);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWithNoAnswerKeepsChild() {
        // Starting from 2 shows that a Submit with neither answer chosen keeps child instead of
        // clearing it.
        statusNonton.child = 2;
        pop2 activity = Robolectric.setupActivity(pop2.class);
        activity.findViewById(R.id.sumbit).performClick();
        assertEquals(2, statusNonton.child);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void ereShowsTheAdTextAndTheBackdropIsFullScreen() {
        statusNonton.ere = 1;
        pop2 activity = Robolectric.setupActivity(pop2.class);
        assertEquals("Watch Ads For More Characters",
                ((TextView) activity.findViewById(R.id.textView)).getText().toString());

        pop backdrop = Robolectric.setupActivity(pop.class);
        // The flag is one bit in a mask, so the test checks it with AND, not with equality.
        assertTrue((backdrop.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
