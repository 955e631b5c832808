/*
 * Checks SelectDialog on a bare Robolectric activity: the list is filled after construction and
 * pushed in with notifyData, and a tap on a row reaches the listener with its position and entry,
 * then closes the dialog.
 */
package com.ralbenor.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.DialogBottomBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

    /**
     * The gender sheet: tapping the second row hands position 1 and its entry to the caller, and
     * the sheet closes.
     */
    @Test
    public void rowClickReachesListenerWithIndex() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The list starts empty and is filled after construction, so notifyData is what shows the
        // rows.
        final List<DialogBottomBean> names = new ArrayList<>();
        final Object[] got = new Object[2];
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, names,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View view, int position, DialogBottomBean bean) {
                        got[0] = position;
                        got[1] = bean;
                    }
                });
        names.add(new DialogBottomBean("保密"));
        names.add(new DialogBottomBean("男"));
        names.add(new DialogBottomBean("女"));
        dialog.notifyData(names);
        // Running the main looper lets the dialog show and the grid lay out its three rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        GridView grid = (GridView) dialog.findViewById(R.id.select_dialog_grid);
        assertEquals(3, grid.getChildCount());
        View row = grid.getChildAt(1);
        // The id passed is the adapter's own id for the row.
        grid.performItemClick(row, 1, grid.getItemIdAtPosition(1));

        assertEquals(1, got[0]);
        // The listener receives the same entry object that was added to the list.
        assertSame(names.get(1), got[1]);
        assertFalse(dialog.isShowing());
    }
}
