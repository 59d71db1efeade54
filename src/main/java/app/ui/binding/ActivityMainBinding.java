/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout
 * holding a coordinator content area, a navigation drawer, an app bar, bottom navigation, a pager
 * and two frame containers. The inflate overloads build the tree and pass it to bind, which
 * fetches each view by id in a fixed order and throws on the first one absent. As a result, a
 * binding that is returned has every field non-null. Fields are final and assigned only in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valvovel.losebellyfat.views.BottomNavViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Holds the same DrawerLayout as getRoot; it is the root cast, not a separate child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * An app-specific pager type; if the layout declares a different class under viewpagerMain, the
   * assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final BottomNavViewPager viewpagerMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout adContainer,
      @NonNull AppBarLayout appbarLayout, @NonNull BottomNavigationView bottomNav,
      @NonNull DrawerLayout drawerLayout, @NonNull CoordinatorLayout mainContent,
      @NonNull NavigationView navView, @NonNull MaterialToolbar toolbar,
      @NonNull BottomNavViewPager viewpagerMain) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.adContainer = adContainer;
    this.appbarLayout = appbarLayout;
    this.bottomNav = bottomNav;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navView = navView;
    this.toolbar = toolbar;
    this.viewpagerMain = viewpagerMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the method always returns the layout's
    // root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in this order and the first null breaks out with id set to that view's id, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // Taken by cast with no null check between the lookups; a root that is not a DrawerLayout
      // throws ClassCastException here, after the first four views were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerMain;
      BottomNavViewPager viewpagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, contentFrame, adContainer, appbarLayout,
          bottomNav, drawerLayout, mainContent, navView, toolbar, viewpagerMain);
    }
    // Reached only through a break; the resource name of the last id tried is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
