/*
 * Starts MainActivity under Robolectric and checks that the list holds nine labels, from Chương 2
 * at position 0 to Chương 10 at position 8. It also checks that the references button starts
 * TailieuthamkhaoActivity.
 */
package raltabex.tunt.kienthucvatly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsChaptersTwoToTenAndOpensReferences() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView lvChuong = activity.findViewById(R.id.lv_Chuong);
        assertEquals(9, lvChuong.getAdapter().getCount());
        assertEquals("Chương 2", lvChuong.getAdapter().getItem(0));
        assertEquals("Chương 10", lvChuong.getAdapter().getItem(8));

        activity.findViewById(R.id.btn_Tailieu).performClick();
        // Robolectric records started activities instead of running them, so the intent is read
        // back from the shadow.
        assertEquals(TailieuthamkhaoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
