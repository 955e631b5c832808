/*
 * Checks the 设置 screen's cache clearing, where the splash ad rows in the database make up the
 * cache, and the push settings switches.
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Ad;
import com.ralbenor.market.ui.WelcomeUI;

import java.lang.reflect.Field;

import org.junit.Test;

/** Clearing the cache and the notification settings, from 设置. */
public class SettingJobTest extends SignedInTest {

    @Test
    public void clearCache() throws Exception {
        signInAsMineFMDoes(PHONE_A);
        // The splash keeps its ad in the database: that is the cache.
        start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        // Waiting for the ad row makes sure there is something to clear before the size is read.
        waitUntil(() -> !Ad.list().isEmpty());
        SettingUI setting = start(SettingUI.class, new Intent());
        String size = text(setting, R.id.clear_cache_size);
        assertTrue(size, size.endsWith("KB"));

        setting.findViewById(R.id.lin_cache).performClick();
        waitUntil(() -> prompt(setting) != null);
        prompt(setting).findViewById(R.id.abs_prompt_button_cancel).performClick();
        // Cancelling the prompt leaves the shown size untouched.
        assertEquals(size, text(setting, R.id.clear_cache_size));

        setting.findViewById(R.id.lin_cache).performClick();
        waitUntil(() -> prompt(setting) != null);
        assertEquals("缓存清理成功", tapForToast(prompt(setting).findViewById(R.id.abs_prompt_button_sure)));
        // After a confirmed clear, the size reads "0MB", while a filled cache showed KB.
        assertEquals("0MB", text(setting, R.id.clear_cache_size));
        // The cached rows are gone, not only the file.
        assertTrue(Ad.list().isEmpty());
    }

    /** The fans switch starts off; every switch has its listener and turns on a tap. */
    @Test
    public void notificationSwitches() throws Exception {
        signInAsMineFMDoes(PHONE_A);
        start(SettingUI.class, new Intent()).findViewById(R.id.lin_push_setting).performClick();
        PushSettingUI push = (PushSettingUI) next();
        assertFalse(((CompoundButton) push.findViewById(R.id.sw_fans)).isChecked());
        // The listener is a private field of CompoundButton, read by reflection to prove each
        // switch has one set.
        Field listener = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
        listener.setAccessible(true);
        for (int id : new int[]{R.id.sw_fans, R.id.sw_zan, R.id.sw_forward, R.id.sw_follow_release_material,
                R.id.sw_carefully_activity, R.id.sw_system}) {
            CompoundButton toggle = (CompoundButton) push.findViewById(id);
            assertNotNull(listener.get(toggle));
            boolean was = toggle.isChecked();
            toggle.performClick();
            // Each tap must flip the checked state, whatever it was before.
            assertEquals(!was, toggle.isChecked());
        }
    }
}
