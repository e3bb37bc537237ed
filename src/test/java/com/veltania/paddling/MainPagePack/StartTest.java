/*
 * Checks the cold start from a fresh install. AppStart.launch fills the list with the simple names
 * of the activities it passes through and returns ActivityMain. The pager must then hold the five
 * fragment classes in the listed order, with position 0, the map fragment, current and its view
 * actually on screen.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltania.paddling.MainPagePack.fragments.FavoritesFragment;
import com.veltania.paddling.MainPagePack.fragments.MoreOptionsFragment;
import com.veltania.paddling.MainPagePack.fragments.PaddlingMapFragment;
import com.veltania.paddling.MainPagePack.fragments.SearchFragment;
import com.veltania.paddling.MainPagePack.fragments.TripPlansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startReachesTheMapPageOfTheFivePagePager() throws Exception {
        Phone.freshInstall();
        List<String> reached = new ArrayList<>();
        ActivityMain main = AppStart.launch(reached, true, null);

        assertEquals(Arrays.asList("SplashScreen", "ActivityReminder", "ActivityMain"), reached);
        Class<?>[] pages = {PaddlingMapFragment.class, SearchFragment.class, TripPlansFragment.class,
                FavoritesFragment.class, MoreOptionsFragment.class};
        assertEquals(pages.length, main.pagerAdapter.e());
        // Each position is checked against the exact class of its fragment, so a subclass at a
        // position fails.
        for (int i = 0; i < pages.length; i++) assertEquals(pages[i], main.pagerAdapter.u(i).getClass());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.mapFragment.getView().isShown());
    }
}
