/*
 * Inflates R.layout.tabbed_pager, a CoordinatorLayout screen with a header, tabs and a ViewPager2,
 * and binds the parts callers use to final fields. inflate passes no parent, then looks up ten
 * child IDs in a fixed order inside a labeled block. Any null result breaks out with id still set
 * to that lookup and ends in a NullPointerException naming it. Only after all ten resolve does it
 * cast the root and call the private constructor, so a returned binding has every field non-null;
 * nothing here connects the TabLayout to the ViewPager2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.R;
import views.ViewLookup;

public final class TabbedPagerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the FrameLayout found under R.id.back_layout.
   */
  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout deleteLayout;

  /**
   * Holds the RelativeLayout found under R.id.header_layout, the same ID RecyclerCardBinding
   * resolves in its own layout.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Holds the TextView found under R.id.title_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the TabLayout found under R.id.header_tabs.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * Holds the TextView found under R.id.header_subtitle_text.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the ViewPager2 found under R.id.pager_view.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives all ten found views plus the root in lookup order. back_layout and delete_layout are
   * both FrameLayouts and the two header texts are both TextViews, so a swapped argument in
   * inflate would still compile.
   */
  private TabbedPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull AppBarLayout headerAppbar,
      @NonNull FrameLayout deleteLayout, @NonNull LinearLayout menuLayout,
      @NonNull ImageView menuImage, @NonNull RelativeLayout headerLayout,
      @NonNull TextView headerTitleText, @NonNull TabLayout headerTabs,
      @NonNull TextView headerSubtitleText, @NonNull ViewPager2 pagerView) {
    this.rootView = rootView;
    this.leftContainer = backLayout;
    this.deleteLayout = deleteLayout;
    this.headerContainer = headerLayout;
    this.titleText = headerTitleText;
    this.tabs = headerTabs;
    this.subtitleText = headerSubtitleText;
    this.viewPager = pagerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without LayoutParams, and the view comes
    // back unattached.
    View rootView = inflater.inflate(R.layout.tabbed_pager, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.header_appbar;
      // The AppBarLayout must exist and be of that type. A wrong type throws ClassCastException; a
      // missing one breaks out below.
      AppBarLayout headerAppbar = (AppBarLayout) ViewLookup.findChildViewById(id, rootView);
      if (headerAppbar == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      FrameLayout deleteLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.header_menu_image;
      ImageView menuImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView headerTitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.header_tabs;
      TabLayout headerTabs = (TabLayout) ViewLookup.findChildViewById(id, rootView);
      if (headerTabs == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      TextView headerSubtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (headerSubtitleText == null) {
        break missingId;
      }

      id = R.id.pager_view;
      ViewPager2 pagerView = (ViewPager2) ViewLookup.findChildViewById(id, rootView);
      if (pagerView == null) {
        break missingId;
      }

      return new TabbedPagerBinding((CoordinatorLayout) rootView, backLayout, headerAppbar,
          deleteLayout, menuLayout, menuImage, headerLayout, headerTitleText, headerTabs,
          headerSubtitleText, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if header_tabs is missing, id holds R.id.header_tabs, and header_subtitle_text and
    // pager_view are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
