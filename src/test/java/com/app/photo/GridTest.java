/*
 * Robolectric tests of the design grid and the full view it opens, each reaching its screen
 * through Screens from the splash onward. They check that the grid lists every asset image in
 * sorted order, that a tap passes the full path list and its position to the full view, that
 * offline both the grid and the next arrow stop past index 50 with a connection message, and that
 * the banner containers show online and are gone offline.
 */
package com.app.photo;

import static com.app.photo.Screens.fullView;
import static com.app.photo.Screens.grid;
import static com.app.photo.Screens.next;
import static com.app.photo.Screens.offline;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.image.BitmapLoader;
import com.app.photo.util.AppUtils;
import com.app.pinchzoom.PhotoDetailsCommonActivity;
import com.design.wallpaper.desiner.mehndi.all.types.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

	@Test
	public void gridShowsEveryImage() throws Exception {
		MakeImageActivity grid = grid();
		GridView gridView = grid.findViewById(R.id.listView);
		// Helper and adapter must both report 60, tying the grid's size to the contents of the
		// asset folder.
		assertEquals(60, AppUtils.getImagePaths(grid).size());
		assertEquals(60, gridView.getAdapter().getCount());
		// The last cell is built straight through the adapter and compared pixel by pixel with
		// designs/60.png, the last name after sorting.
		View cell = gridView.getAdapter().getView(59, null, gridView);
		Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image_mask)).getDrawable()).getBitmap();
		assertTrue(shown.sameAs(BitmapLoader.loadBitmap(grid, "designs/60.png")));
	}

	@Test
	public void tapOpensFullViewAtThatImage() throws Exception {
		MakeImageActivity grid = grid();
		((GridView) grid.findViewById(R.id.listView)).performItemClick(null, 5, 5);
		PhotoDetailsCommonActivity fullView = (PhotoDetailsCommonActivity) next(grid);
		assertArrayEquals(AppUtils.getImagePaths(grid).toArray(), fullView.getIntent().getStringArrayExtra("img_path"));
		ViewPager pager = fullView.findViewById(R.id.viewpager);
		assertEquals(5, pager.getCurrentItem());
		// The support FragmentPagerAdapter tags each page fragment android:switcher: plus the
		// pager id and the position, so this finds the fragment of page 5.
		ImageView page = (ImageView) fullView.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":5").getView();
		Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(BitmapLoader.loadBitmap(grid, "designs/06.png")));
	}

	@Test
	public void offlineOnlyTheFirst51ImagesOpen() throws Exception {
		// offline is called before the chain is built so every screen in it, from the splash on,
		// sees no network.
		offline();
		MakeImageActivity grid = grid();
		GridView gridView = grid.findViewById(R.id.listView);
		// Index 51 is the first tap refused offline: no activity starts and a toast asks for a
		// connection, while index 50 still opens.
		gridView.performItemClick(null, 51, 51);
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertEquals(grid.getString(R.string.connection_required_for_more), ShadowToast.getTextOfLatestToast());
		gridView.performItemClick(null, 50, 50);
		assertTrue(next(grid) instanceof PhotoDetailsCommonActivity);
	}

	@Test
	public void offlineNextArrowStopsPastIndex50() throws Exception {
		offline();
		PhotoDetailsCommonActivity fullView = fullView(50);
		ViewPager pager = fullView.findViewById(R.id.viewpager);
		fullView.findViewById(R.id.img_next).performClick();
		// From page 50 one next click still reaches 51; only the move past 51 is refused.
		assertEquals(51, pager.getCurrentItem());
		// Clearing toasts first means the following assertion sees only the toast raised by the
		// second click.
		ShadowToast.reset();
		fullView.findViewById(R.id.img_next).performClick();
		assertEquals(51, pager.getCurrentItem());
		assertEquals(fullView.getString(R.string.connection_required_for_more), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannersOfGridAndFullViewHiddenOfflineShownWhenAdLoads() throws Exception {
		View gridBanner = grid().findViewById(R.id.layout);
		View fullViewBanner = fullView(0).findViewById(R.id.layout);
		// Visibility is read only after the main looper has run its queued work, since banner
		// state changes after the screens are set up.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, gridBanner.getVisibility());
		assertEquals(View.VISIBLE, fullViewBanner.getVisibility());

		// The same chain is rebuilt offline with fresh activities, and both banner containers must
		// then be gone.
		offline();
		gridBanner = grid().findViewById(R.id.layout);
		fullViewBanner = fullView(0).findViewById(R.id.layout);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, gridBanner.getVisibility());
		assertEquals(View.GONE, fullViewBanner.getVisibility());
	}
}
