/*
 * Shows a swipeable, full-screen gallery of image paths passed in the intent, starting at a given
 * index, with prev/next arrows and a floating menu of actions for the current image. The paths
 * land in photoPaths; the pager adapter takes its page count from that list, and each page
 * fragment reads its own path from the host activity. Each page change refreshes the arrows,
 * closes the menu and may show an interstitial paced by the shared AdCounter. Save, share, set-as
 * and wallpaper need write-storage permission and act on a bitmap of the current page. A back
 * press may show a loaded interstitial first; the activity finishes once it closes.
 */
package com.app.pinchzoom;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.image.BitmapLoader;
import com.app.image.ImageLoader;
import com.app.photo.BaseActivity;
import com.app.photo.util.AdCounter;
import com.app.photo.util.AppDialogs;
import com.app.photo.util.AppUtils;
import com.app.photo.util.Logger;
import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoDetailsCommonActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Covers the 600 ms wait before an interstitial is shown.
	 */
	private ProgressDialog progressDialog;

    private FloatingActionButton setAsFab, shareFab, setWallpaperFab, saveFab,
            moreFab, rateFab, shareLinkFab;
    
	private FloatingActionMenu fabMenu;

	
	/**
	 * Holds one path per page, in page order. Both the adapter and every page fragment read it, so
	 * it must be set before the pager is built.
	 */
	private ArrayList<String> photoPaths;
	private String tag = getClass().getSimpleName();

	private ImageView nextButton, prevButton;
	private ViewPager viewPager;
	/**
	 * The page shown first; stays 0 without a "position" extra and goes to the pager as is.
	 */
	int startPosition = 0;
	private InterstitialAd interstitialAd;
	/**
	 * Created with the activity on the main thread, so delayed interstitial shows run there;
	 * onDestroy clears its queue.
	 */
	private final Handler handler = new Handler();
    /**
     * Banner ad view.
     */
    private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_photo);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// Built before parseIntent, so it exists even when the activity finishes early and
		// onDestroy can always dismiss it.
		progressDialog = new ProgressDialog(asActivity());
		progressDialog.setMessage("Please wait while loading ads");
		parseIntent();
		// Without image paths there is nothing to show, so the activity closes before any view is
		// built.
		if (photoPaths == null) {
			finish();
			return;
		}
		// Order matters: setupViews needs photoPaths, and loadAds needs the inflated layout
		// because it adds the banner to it.
		setupViews();

		loadAds();
	}

	/**
	 * Fills photoPaths and startPosition from the extras; with no extras at all it finishes. An
	 * exception is printed and leaves the fields as they were.
	 */
	private void parseIntent() {
		try {
			if (getIntent().getExtras() == null) {
				finish();
				return;
			} else {

				if (getIntent().getExtras().containsKey("img_path")) {
					// If the key holds null or a non-array value, this yields null and
					// Arrays.asList throws; the catch prints it and photoPaths stays null.
					String[] paths = getIntent().getStringArrayExtra("img_path");
					photoPaths = new ArrayList<String>(Arrays.asList(paths));
				}
				if (getIntent().getExtras().containsKey("position")) {
					startPosition = getIntent().getIntExtra("position", 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires both arrows and all fab buttons to the shared click listener, builds the pager at
	 * startPosition and hooks page changes.
	 */
	private void setupViews() {
		nextButton = findViewById(R.id.img_next);
		prevButton = findViewById(R.id.img_pre);
		nextButton.setOnClickListener(fabClickListener);
		prevButton.setOnClickListener(fabClickListener);

		PhotoPagerAdapter adapter = new PhotoPagerAdapter(
				getSupportFragmentManager());

		viewPager = findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		// Runs before the page listener is attached, so this first jump triggers no ad; the
		// updateNavigationButtons call at the end sets the arrows for it.
		viewPager.setCurrentItem(startPosition);

		// fab buttons
		saveFab = findViewById(R.id.fab_save);
		setAsFab = findViewById(R.id.fab_setas);
		setWallpaperFab = findViewById(R.id.fab_setwall);
		shareFab = findViewById(R.id.fab_share);
		moreFab = findViewById(R.id.fab_more);
		rateFab = findViewById(R.id.fab_rate);
        shareLinkFab = findViewById(R.id.fab_share_link);

		saveFab.setOnClickListener(fabClickListener);
        shareLinkFab.setOnClickListener(fabClickListener);
	    setAsFab.setOnClickListener(fabClickListener);
		setWallpaperFab.setOnClickListener(fabClickListener);
		shareFab.setOnClickListener(fabClickListener);
		moreFab.setOnClickListener(fabClickListener);
		rateFab.setOnClickListener(fabClickListener);
		

		fabMenu = findViewById(R.id.menuButton);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateNavigationButtons();
				collapseFabMenu();
				// Every page selection goes through the ad pacing in showInterstitialEveryN.
				showInterstitialEveryN();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});

		updateNavigationButtons();
	}

	/**
	 * One listener serves both arrows and all fab buttons and dispatches on view id; every tap
	 * first closes the fab menu.
	 */
	private View.OnClickListener fabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			collapseFabMenu();
			switch (v.getId()) {
			case R.id.img_pre:
				// The prev arrow is hidden on the first page, and ViewPager clamps a target of -1
				// to page 0.
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				break;
			case R.id.img_next:
				try {
					// Online there is no limit beyond the pager's own end. Offline, moving forward
					// works only while the current index is at most 50: from 50 it goes to 51, and
					// from 51 it shows the connection message instead.
					if (AppUtils
							.isOnline(asActivity()))
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					else if (viewPager.getCurrentItem() <= 50)
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					else
						AppUtils.showMessage(asActivity(), getString(R.string.connection_required_for_more));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.fab_save:
				try {
				    saveImage();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

            case R.id.fab_share_link:
                AppUtils.shareApp(asActivity(),getPackageName());
                break;

			case R.id.fab_setas:
				try {
				    setAs();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.fab_share:
				try {
				    share();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.fab_setwall:
				try {
				    setAsWallpaper();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.fab_rate:
				new AppDialogs().showRateDialog(asActivity(),getPackageName());
				break;
				
			case R.id.fab_more:
				new AppDialogs().showMoreAppsDialog(asActivity());
				break;
			}
		}

		
	};


	/**
	 * Creates one PhotoPageFragment per path; getCount reads photoPaths, so it must not be null
	 * when the adapter is set.
	 */
	public class PhotoPagerAdapter extends FragmentPagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// newInstance is an instance method, so a throwaway fragment is built just to create
			// the real one with its position argument.
			return new PhotoPageFragment().newInstance(position);
		}

		@Override
		public int getCount() {
			return photoPaths.size();
		}
	}

	/**
	 * Static, so the framework can recreate it through the empty constructor; it looks up its
	 * image by position in the host activity's photoPaths.
	 */
	public static class PhotoPageFragment extends Fragment  {
		
		private String tag = getClass().getSimpleName();

		public PhotoPageFragment() {
		}

		/**
		 * Keeps the page index in the arguments Bundle rather than a field, so it survives when
		 * the framework recreates the fragment.
		 */
		public PhotoPageFragment newInstance(int position) {
			PhotoPageFragment pageFragment = new PhotoPageFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("position", position);
			pageFragment.setArguments(arguments);
			return pageFragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			ImageLoader imageLoader = new ImageLoader(getActivity());

			View pageView = inflater.inflate(R.layout.item_full_mage_view,null);
			
			try {
				TouchImageView photoView = pageView.findViewById(R.id.img_full_photo);
				// Casts the host to PhotoDetailsCommonActivity; a different host or an
				// out-of-range index throws, the catch prints it and the page shows no image.
				imageLoader.loadImage(((PhotoDetailsCommonActivity)getActivity()).photoPaths.get(getArguments().getInt("position")), photoView);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return pageView;
		}

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}

	/**
	 * Checks are tried in order: the first page hides prev, the last hides next, anything between
	 * shows both. With 5 paths, index 0 hides prev, index 4 hides next, and indexes 1 to 3 show
	 * both.
	 */
	private void updateNavigationButtons() {
		try {
			if (viewPager.getCurrentItem() <= 0) {
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			} else if (viewPager.getCurrentItem() >= photoPaths.size() - 1) {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			} else {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the floating menu with animation, and only if it is open.
	 */
	private void collapseFabMenu() {
		try {
			if (fabMenu.isOpened()) {
				fabMenu.close(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * setAsWallpaper, share, setAs and saveImage all follow one pattern. With write-storage
	 * permission, they load a bitmap of the current page's path and pass it to AppUtils, doing
	 * nothing if it is null. Without permission, they request it. After a grant the action does
	 * not rerun, since onPermissionsGranted only logs, so the user must tap again.
	 */
	private void setAsWallpaper() {
		try {
			if (EasyPermissions.hasPermissions(asActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Uses the pager's current index, so the action applies to the page on screen.
				Bitmap photoBitmap = BitmapLoader.loadBitmap(asActivity(),photoPaths.get(viewPager.getCurrentItem()));
				if (photoBitmap != null){
					AppUtils.setWallpaper(asActivity(), photoBitmap);
				}
			} else {
				requestWritePermission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void share() {
		try {
			if (EasyPermissions.hasPermissions(asActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Bitmap photoBitmap = BitmapLoader.loadBitmap(asActivity(),photoPaths.get(viewPager.getCurrentItem()));
				if (photoBitmap != null){
					AppUtils.shareImage(asActivity(),photoBitmap);
				}
			} else {
				requestWritePermission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setAs() {
		try {
			if (EasyPermissions.hasPermissions(asActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Bitmap photoBitmap = BitmapLoader.loadBitmap(asActivity(),photoPaths.get(viewPager.getCurrentItem()));
				if (photoBitmap != null){
					AppUtils.setAsImage(asActivity(),photoBitmap);
				}
			} else {
				requestWritePermission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void saveImage() {
		try {
			if (EasyPermissions.hasPermissions(asActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Bitmap photoBitmap = BitmapLoader.loadBitmap(asActivity(), photoPaths.get(viewPager.getCurrentItem()));
				if (photoBitmap != null){
					AppUtils.saveImage(asActivity(),photoBitmap);
				}
			} else {
				requestWritePermission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests with code 1010 and the permission_write rationale; the result returns through
	 * onRequestPermissionsResult.
	 */
	private void requestWritePermission() {
		try {
			if (!EasyPermissions.hasPermissions(asActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				EasyPermissions.requestPermissions(asActivity(),
						getString(R.string.permission_write),
						1010, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions turns the raw result into a call to onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, asActivity());
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		// Logger has empty bodies, so a grant has no visible effect here.
		Logger.logError("EasyPermissions", "onPermissionsGranted:" + requestCode
				+ ":" + list.size());
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// A denial that is not permanent leads to nothing further.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
			// Permission permanently denied: offer to open the app settings
			new AppSettingsDialog.Builder(this).build().show();
		}
	}
	
	 
    /**
     * Adds a banner to the layout, then sets up the interstitial with a listener that maintains
     * adFailedToLoad and decides what a close does, and starts the first interstitial load. Only a
     * missing resource is caught here; other exceptions reach onCreate.
     */
    private void loadAds(){
		try {
			final LinearLayout layout = findViewById(R.id.layout);
			adView = new AdView(this);
			adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(createAdRequest(asActivity()));
			layout.addView(adView);

			// Offline, the banner container starts hidden; the listener below shows it again from
			// its onAdLoaded callback.
			if (!AppUtils.isOnline(asActivity()))
				layout.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

				@Override
				public void onAdLoaded() {
					layout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClosed() {
				}

				@Override
				public void onAdOpened() {
				}
			});

			interstitialAd = new InterstitialAd(asActivity());
			interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// onBackPressed reads this flag: after a failed load, back finishes at once
					// without trying an ad.
					adFailedToLoad = false;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					adFailedToLoad = true;
				}

				@Override
				public void onAdClosed() {
					// With finishAfterAd true, as set for page-change ads, closing the ad loads
					// the next one and keeps the gallery open. With false, set only by
					// onBackPressed, closing the ad finishes the activity.
					if(finishAfterAd)
						loadInterstitialAd();
					else
						finish();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
			loadInterstitialAd();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used on back press: adds one to AdCounter, covers a 600 ms wait with the progress dialog,
	 * then shows the ad; if none is loaded, it starts a load instead.
	 */
	private void showInterstitialWithDelay(){
		try {
			if(interstitialAd != null && interstitialAd.isLoaded()){
				AdCounter.count++;
				progressDialog.show();
				handler.postDelayed(new Runnable() {
				  @Override
				  public void run() {
					progressDialog.dismiss();
				    interstitialAd.show();
				  }
				}, 6 * 100);
				
			} else {
				loadInterstitialAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets finishAfterAd so that a page-change ad, once closed, keeps the activity open. While
	 * an ad is loaded, each call adds one to AdCounter and shows the ad only when the count is a
	 * multiple of 7: starting from 1, the sixth such call reaches 7. Calls made while no ad is
	 * loaded start a load and are not counted.
	 */
	private void showInterstitialEveryN(){
		finishAfterAd = true;
		try {
			if(interstitialAd != null && interstitialAd.isLoaded()){
				AdCounter.count++;
				// AdCounter is static and showInterstitialWithDelay also increments it, so the
				// count carries across activity instances and back-press ads.
				if((AdCounter.count%7) == 0){
					progressDialog.show();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
						progressDialog.dismiss();
					    interstitialAd.show();
					  }
					}, 6 * 100);
				}
			} else {
				loadInterstitialAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Skips the request while one is in flight or an ad is already loaded, so repeated page
	 * changes don't stack loads.
	 */
	private void loadInterstitialAd() {
		try {
			if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
				interstitialAd.loadAd(createAdRequest(asActivity()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts false, so back presses try the ad until a load fails.
	 */
	private Boolean adFailedToLoad = false;
	/**
	 * Decides what closing an interstitial does; the interstitial listener in loadAds reads it.
	 */
	private Boolean finishAfterAd = true;
	
	@Override
	public void onBackPressed() {
		Logger.logInfo("onBackPressed", "isAdFailedToLoad="+adFailedToLoad);
		try {
			// Finishes at once when offline, when the last load failed or when no ad is loaded;
			// otherwise the activity finishes from onAdClosed after the ad.
			if(AppUtils.isOnline(asActivity())){
				if(!adFailedToLoad){
					if(interstitialAd.isLoaded()){
						finishAfterAd = false;
						showInterstitialWithDelay();
					}else{
						finish();
					}
				}else{
					finish();
				}
			}else{
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception still closes the screen, so the back press is not lost.
			finish();
		}
	}
	
	/**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        try {
            // adView stays null when onCreate returned before loadAds, hence the check; the banner
            // pauses before super.onPause.
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
			// The banner resumes after super.onResume, the reverse of the order in onPause.
			if (adView != null) {
			    adView.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
            // A dialog still waiting to show the interstitial closes with the activity.
            handler.removeCallbacksAndMessages(null);
            // progressDialog always exists here, because onCreate builds it before any early
            // finish.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
