package com.zallalio.restaurantealabama;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.SPClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartGreetsWithoutTable() {
        new SPClass(RuntimeEnvironment.getApplication());
        SPClass.strSetSP("name", "Ana");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Hola, Ana", ((TextView) main.findViewById(R.id.txtViewGreet)).getText().toString());
        assertEquals("Mesa actual: sin mesa", ((TextView) main.findViewById(R.id.txtViewTable)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutWithoutTable).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutTable).getVisibility());
    }
}
