package com.renladex;

import static org.junit.Assert.*;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a);
        Resources r = a.getResources();
        assertEquals("Frame skip", r.getString(com.kameliadev.driver1.R.string.menuvideo_frameskip));
        assertEquals("layout", r.getResourceTypeName(ir.sysatro.LayoutRes.notification_layout));
        assertEquals("ic_cafe2", r.getResourceEntryName(ir.sysatro.DrawableRes.ic_cafe2));
        assertTrue(r.openRawResource(ir.sysatro.StringRes.adtxt).available() > 0);
        assertTrue(a.getAssets().open("game.7z").available() > 0);
    }
}
