/*
 * Checks the help screen reached from the More tab. Its expandable list first shows four collapsed
 * questions. Clicking the first question expands it, so its answer row takes position 1 and the
 * next question moves down to position 2.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivoto.anynews.Activities.HelpActivity;

import org.junit.Test;

public class HelpTest extends AppTestBase {

    /**
     * Reads the text of the view with the given id inside a visible row of the list. Rows include
     * any expanded answer rows, so the positions of later questions shift once a group opens.
     */
    private static String line(ExpandableListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsHelpTitlesThatOpenToTheirDescriptions() {
        MainActivity main = MoreTest.openMore();
        click(main, R.id.layout_help);
        HelpActivity help = launch(HelpActivity.class, waitForNextActivity(main));
        ExpandableListView list = help.findViewById(R.id.expandableListView);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("How do I change the language?", line(list, 0, R.id.lblListHeader));
        assertEquals("Why was I signed out?", line(list, 3, R.id.lblListHeader));

        View first = list.getChildAt(0);
        list.performItemClick(first, 0, list.getItemIdAtPosition(0));
        // Expanding one group adds one answer row, so the child count goes from 4 to 5.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("Open the More tab, tap Change language, pick a language and tap Continue.",
                line(list, 1, R.id.lblListItem));
        assertEquals("How do I post news?", line(list, 2, R.id.lblListHeader));
    }
}
