/*
 * Robolectric tests of the launcher: the first start shows nine cells, each half the screen wide,
 * and opens the backdrop and the question; a tap starts webbie with the tapped position and adds
 * one to the counter; a start after an answer finishes the recorded backdrop and opens nothing.
 * The statusNonton flags and pop.fa are static, so they outlive each activity and are reset before
 * every test.
 */
package com.calvaro.uchia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        statusNonton.child = 0;
        statusNonton.counter = 0;
        // A backdrop kept from an earlier test would otherwise be finished when MainActivity
        // starts.
        pop.fa = null;
    }

    @Test
    public void firstStartShowsNineHalfWidthCellsAndOpensTheQuestion() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(9, grid.getAdapter().getCount());
        // On a screen 1080 px wide, each cell, here the ninth at position 8, should be 540 px
        // wide.
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, grid.getAdapter().getView(8, null, grid).getLayoutParams().width);

        ShadowActivity shadow = shadowOf(activity);
        // Started intents come back newest first, so pop2 comes before pop even though onCreate
        // starts pop first.
        assertEquals(pop2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(pop.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACellOpensItsGuideAndCountsIt() {
        // A nonzero child skips the question, so the tap's intent is the only one started.
        statusNonton.child = 1;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.gridview);
        grid.performItemClick(null, 4, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(webbie.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("id", -1));
        assertEquals(1, statusNonton.counter);
    }

    @Test
    public void startAfterTheAnswerClosesTheBackdrop() {
        pop backdrop = Robolectric.setupActivity(pop.class);
        assertSame(backdrop, pop.fa);
        statusNonton.child = 2;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(backdrop.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
