/*
 * Turns an inflated layout's root view into its typed ViewDataBinding object for the androidx data
 * binding runtime, and answers the reverse lookups that runtime asks for. A layout resource id
 * enters getDataBinder, is translated through layoutIds into a dense internal number from 1 to 59,
 * and is routed by blocks of 50 to one of two factory methods, which check the root view's tag
 * string before constructing the binding class for that layout. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, while convertBrIdToString reads
 * InnerBrLookup. Every table is filled in a static initializer and only read afterwards, so the
 * three places that spell each layout (layoutIds, its factory case, the tag table) must be kept in
 * step by hand.
 */
package com.welvanor.party;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanor.party.binding.PreviewBindingImpl;
import com.welvanor.party.binding.SortOptionsBindingImpl;
import com.welvanor.party.binding.ExportVideoBindingImpl;
import com.welvanor.party.binding.NameInputBindingImpl;
import com.welvanor.party.binding.VideoSliderBinding;
import com.welvanor.party.binding.PolicyDialogBinding;
import com.welvanor.party.binding.NativeAdCardBinding;
import com.welvanor.party.binding.TrendingSearchRowBinding;
import com.welvanor.party.binding.StatusListBinding;
import com.welvanor.party.binding.SearchTemplatesBinding;
import com.welvanor.party.binding.RowGalleryNativeFbBinding;
import com.welvanor.party.binding.VideoItemBinding;
import com.welvanor.party.binding.ActivityDashboardBinding;
import com.welvanor.party.binding.ConfirmDialogBinding;
import com.welvanor.party.binding.RewardBinding;
import com.welvanor.party.binding.RowGalleryNativeGoogleBinding;
import com.welvanor.party.binding.VideoPlayerBinding;
import com.welvanor.party.binding.FragmentVideoListBinding;
import com.welvanor.party.binding.DateTimePickerBinding;
import com.welvanor.party.binding.BottomPickerBinding;
import com.welvanor.party.binding.CategoryRowBinding;
import com.welvanor.party.binding.NativeAdItemBinding;
import com.welvanor.party.binding.PhotoPickerBinding;
import com.welvanor.party.binding.AlertDialogBinding;
import com.welvanor.party.binding.DownloadedMediaBinding;
import com.welvanor.party.binding.DownloadedItemBinding;
import com.welvanor.party.binding.ToolbarBinding;
import com.welvanor.party.binding.ActivityHomeBinding;
import com.welvanor.party.binding.FragmentDownloadedVideosBinding;
import com.welvanor.party.binding.DownloadProgressBinding;
import com.welvanor.party.binding.NewStatusBinding;
import com.welvanor.party.binding.DownloadedVideoItemBinding;
import com.welvanor.party.binding.AppBarBinding;
import com.welvanor.party.binding.VideoDetailBinding;
import com.welvanor.party.binding.ExitScreenDialogBindingImpl;
import com.welvanor.party.binding.CategoryListBindingImpl;
import com.welvanor.party.binding.AlbumItemBindingImpl;
import com.welvanor.party.binding.VideoStatusBindingImpl;
import com.welvanor.party.binding.InstaCropVideoBindingImpl;
import com.welvanor.party.binding.ConnectionErrorBindingImpl;
import com.welvanor.party.binding.GalleryImageRowBindingImpl;
import com.welvanor.party.binding.SearchVideoBinding;
import com.welvanor.party.binding.ExitDialogBinding;
import com.welvanor.party.binding.ExportProgressBinding;
import com.welvanor.party.binding.SelectedPhotoBinding;
import com.welvanor.party.binding.SplashBinding;
import com.welvanor.party.binding.ExitInterstitialBinding;
import com.welvanor.party.binding.NativeFbDownloadBinding;
import com.welvanor.party.binding.ImageListItemBinding;
import com.welvanor.party.binding.VideoListBinding;
import com.welvanor.party.binding.PremiumDialogBinding;
import com.welvanor.party.binding.NoFavouritesBinding;
import com.welvanor.party.binding.NewVideoItemBinding;
import com.welvanor.party.binding.VideoMakingBinding;
import com.welvanor.party.binding.RewardDialogBinding;
import com.welvanor.party.binding.NoInternetBinding;
import com.welvanor.party.binding.SearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own: everything they read lives in static tables, so any number
 * of instances give the same answers, and the only inputs are the component, the view or views,
 * and the ids passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 to 59, one per layout. 0 is never assigned, which matters
   * because SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "not a
   * layout of this module". A new layout must take the next free number; ids up to 100 still fall
   * into the two existing blocks of getDataBinder, but each one also needs a case in the factory
   * method for its block.
   */
  private static final int LAYOUT_ACTIVITYAPPSTATUS = 1;
  private static final int LAYOUT_ACTIVITYCROPIMAGE = 2;
  private static final int LAYOUT_ACTIVITYDASHBOARDSD = 3;
  private static final int LAYOUT_ACTIVITYFAVOURITEVIDEOLIST = 4;
  private static final int LAYOUT_ACTIVITYGALLERYALBUM = 5;
  private static final int LAYOUT_ACTIVITYMAIN = 6;
  private static final int LAYOUT_ACTIVITYMYVIDEO = 7;
  private static final int LAYOUT_ACTIVITYPLAYMYVIDEO = 8;
  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 9;
  private static final int LAYOUT_ACTIVITYSEARCH = 10;
  private static final int LAYOUT_ACTIVITYSPLASH = 11;
  private static final int LAYOUT_ACTIVITYVIDEOLISTBYCAT = 12;
  private static final int LAYOUT_ACTIVITYVIDEOMAKING = 13;
  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 14;
  private static final int LAYOUT_ACTIVITYVIDEOSLIDER = 15;
  private static final int LAYOUT_APPBARHOME = 16;
  private static final int LAYOUT_DIALOGCLOSESCREEN = 17;
  private static final int LAYOUT_DIALOGCUSTOMDATEPICKER = 18;
  private static final int LAYOUT_DIALOGDELETESCREEN = 19;
  private static final int LAYOUT_DIALOGDOWNLOADFILE = 20;
  private static final int LAYOUT_DIALOGEXITSCREEN = 21;
  private static final int LAYOUT_DIALOGINSTACROPVIDEO = 22;
  private static final int LAYOUT_DIALOGLAYOUTEXITAPP = 23;
  private static final int LAYOUT_DIALOGLAYOUTEXITITERSTITIAL = 24;
  private static final int LAYOUT_DIALOGLAYOUTPREMIUM = 25;
  private static final int LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK = 26;
  private static final int LAYOUT_DIALOGLAYOUTSORTBYLIST = 27;
  private static final int LAYOUT_DIALOGPRIVACYPLIOCY = 28;
  private static final int LAYOUT_DIALOGSEARCHCATEGORY = 29;
  private static final int LAYOUT_DIALOGSUCCESSREWARD = 30;
  private static final int LAYOUT_DIALOGTEXTPICKER = 31;
  private static final int LAYOUT_FRAGMENTDOWNLOADED = 32;
  private static final int LAYOUT_FRAGMENTNEW = 33;
  private static final int LAYOUT_HEADERLAYOUTVIDEOCAT = 34;
  private static final int LAYOUT_LAYOUTCONNECTIONPROBLEM = 35;
  private static final int LAYOUT_LAYOUTEXPORTVIDEO = 36;
  private static final int LAYOUT_LAYOUTNATIVEFBDOWNLOAD = 37;
  private static final int LAYOUT_LAYOUTNOFAVOURITEVIDEOS = 38;
  private static final int LAYOUT_LAYOUTNOINTERNET = 39;
  private static final int LAYOUT_LAYOUTPREVIEWCONTROLS = 40;
  private static final int LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD = 41;
  private static final int LAYOUT_ROWGALLERYNATIVEFB = 42;
  private static final int LAYOUT_ROWGALLERYNATIVEGOOGLE = 43;
  private static final int LAYOUT_ROWLAYOUTCAT = 44;
  private static final int LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS = 45;
  private static final int LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS = 46;
  private static final int LAYOUT_ROWLAYOUTGALLERYALBUMS = 47;
  private static final int LAYOUT_ROWLAYOUTGALLERYIMAGES = 48;
  private static final int LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES = 49;
  /**
   * Last id served by createFirstGroupBinding, because (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ROWLAYOUTIMAGELIST = 50;
  /**
   * First id of the second block: (51 - 1) / 50 = 1, so this and every later id is built by
   * createSecondGroupBinding, not by the first factory.
   */
  private static final int LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS = 51;
  private static final int LAYOUT_ROWLAYOUTSERCHTEMPLATES = 52;
  private static final int LAYOUT_ROWLAYOUTTEXTPICKER = 53;
  private static final int LAYOUT_ROWLAYOUTTRENDINGSEARCH = 54;
  private static final int LAYOUT_ROWLAYOUTVIDEOLIST = 55;
  private static final int LAYOUT_ROWLAYOUTVIDEOSLIDER = 56;
  private static final int LAYOUT_ROWVIDEOLISTNATIVEAD = 57;
  private static final int LAYOUT_TOOLBARMAIN = 58;
  /**
   * Highest id. The 59 passed as initial capacity to layoutIds and to InnerLayoutIdLookup.sKeys
   * equals this count; it is only a sizing hint, so going past it does not lose entries.
   */
  private static final int LAYOUT_TOOLBARMAINNEWAPP = 59;

  // Maps layout resource ids to the internal ids above.
  private static final SparseIntArray layoutIds = new SparseIntArray(59);

  static {
    // Each entry is keyed on the R.layout resource id, which is what callers of getDataBinder
    // pass, and stores the internal id. The static block runs once when the class is initialized,
    // before any method can read the table. Example: R.layout.activity_app_status yields 1, which
    // later selects the first case of createFirstGroupBinding.
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_app_status, LAYOUT_ACTIVITYAPPSTATUS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_dashboard_sd, LAYOUT_ACTIVITYDASHBOARDSD);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_favourite_video_list, LAYOUT_ACTIVITYFAVOURITEVIDEOLIST);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_gallery_album, LAYOUT_ACTIVITYGALLERYALBUM);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_my_video, LAYOUT_ACTIVITYMYVIDEO);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_play_my_video, LAYOUT_ACTIVITYPLAYMYVIDEO);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_video_list_by_cat, LAYOUT_ACTIVITYVIDEOLISTBYCAT);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_video_making, LAYOUT_ACTIVITYVIDEOMAKING);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.activity_video_slider, LAYOUT_ACTIVITYVIDEOSLIDER);
    // The internal id stored for each layout must equal the case label that builds its binding; if
    // the two drifted apart, the case reached would compare the view's tag against another
    // layout's tag literal and throw IllegalArgumentException.
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.app_bar_home, LAYOUT_APPBARHOME);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_close_screen, LAYOUT_DIALOGCLOSESCREEN);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_custom_date_picker, LAYOUT_DIALOGCUSTOMDATEPICKER);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_delete_screen, LAYOUT_DIALOGDELETESCREEN);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_download_file, LAYOUT_DIALOGDOWNLOADFILE);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_exit_screen, LAYOUT_DIALOGEXITSCREEN);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_insta_crop_video, LAYOUT_DIALOGINSTACROPVIDEO);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_layout_exit_app, LAYOUT_DIALOGLAYOUTEXITAPP);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_layout_exit_iterstitial, LAYOUT_DIALOGLAYOUTEXITITERSTITIAL);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_layout_premium, LAYOUT_DIALOGLAYOUTPREMIUM);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_layout_remove_water_mark_ask, LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_layout_sortby_list, LAYOUT_DIALOGLAYOUTSORTBYLIST);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_privacy_pliocy, LAYOUT_DIALOGPRIVACYPLIOCY);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_search_category, LAYOUT_DIALOGSEARCHCATEGORY);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_success_reward, LAYOUT_DIALOGSUCCESSREWARD);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.dialog_text_picker, LAYOUT_DIALOGTEXTPICKER);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.fragment_downloaded, LAYOUT_FRAGMENTDOWNLOADED);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.fragment_new, LAYOUT_FRAGMENTNEW);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.header_layout_video_cat, LAYOUT_HEADERLAYOUTVIDEOCAT);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_connection_problem, LAYOUT_LAYOUTCONNECTIONPROBLEM);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_export_video, LAYOUT_LAYOUTEXPORTVIDEO);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_native_fb_download, LAYOUT_LAYOUTNATIVEFBDOWNLOAD);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_no_favourite_videos, LAYOUT_LAYOUTNOFAVOURITEVIDEOS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_no_internet, LAYOUT_LAYOUTNOINTERNET);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_preview_controls, LAYOUT_LAYOUTPREVIEWCONTROLS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.layout_video_list_fb_native_ad, LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_gallery_native_fb, LAYOUT_ROWGALLERYNATIVEFB);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_gallery_native_google, LAYOUT_ROWGALLERYNATIVEGOOGLE);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_cat, LAYOUT_ROWLAYOUTCAT);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_downloaded_images_videos, LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_downloaded_videos, LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_albums, LAYOUT_ROWLAYOUTGALLERYALBUMS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_images, LAYOUT_ROWLAYOUTGALLERYIMAGES);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_selected_images, LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_image_list, LAYOUT_ROWLAYOUTIMAGELIST);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_new_images_videos, LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_serch_templates, LAYOUT_ROWLAYOUTSERCHTEMPLATES);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_text_picker, LAYOUT_ROWLAYOUTTEXTPICKER);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_trending_search, LAYOUT_ROWLAYOUTTRENDINGSEARCH);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_video_list, LAYOUT_ROWLAYOUTVIDEOLIST);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_layout_video_slider, LAYOUT_ROWLAYOUTVIDEOSLIDER);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.row_video_list_native_ad, LAYOUT_ROWVIDEOLISTNATIVEAD);
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    // SparseIntArray.put overwrites any earlier value for the same key. A resource id left out of
    // this block reads back as 0 in getDataBinder, which then returns null for that layout instead
    // of throwing, so a forgotten entry shows up only as a missing binding.
    layoutIds.put(party.lyrical.ly.video.status.maker.R.layout.toolbar_main_new_app, LAYOUT_TOOLBARMAINNEWAPP);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Every case follows one pattern: if the root
   * view's tag equals "layout/<layout name>_0", the matching binding class is constructed from the
   * component and the view; any other tag raises IllegalArgumentException naming the layout and
   * the tag received. Because String.equals is called on the literal, a tag of another type simply
   * fails the comparison instead of throwing ClassCastException.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId must come from layoutIds, not be the raw resource id; a resource id passed here
    // would match no case and give null.
    switch(internalId) {
      // Worked example: activity_app_status has internal id 1, so a view tagged
      // "layout/activity_app_status_0" is wrapped in AppStatusBindingImpl, and a view of that
      // layout carrying any other tag throws, since only the _0 tag string is accepted.
      case  LAYOUT_ACTIVITYAPPSTATUS: {
        // The tag is what ties the view to the layout it was inflated from: if getDataBinder is
        // called with one layout's id but a view inflated from another, the tags differ and this
        // throws rather than building a binding over the wrong views.
        if ("layout/activity_app_status_0".equals(tag)) {
          // AppStatusBindingImpl and ImageCropBinding are written with their full package because,
          // unlike the other binding classes used here, they are not in the import list.
          return new com.welvanor.party.binding.AppStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new com.welvanor.party.binding.ImageCropBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARDSD: {
        if ("layout/activity_dashboard_sd_0".equals(tag)) {
          return new ActivityDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_sd is invalid. Received: " + tag);
      }
      // Binding class names do not follow layout names: activity_favourite_video_list is built as
      // FragmentVideoListBinding. The pairing exists only in this case, so renaming either the
      // layout or the class means editing it here.
      case  LAYOUT_ACTIVITYFAVOURITEVIDEOLIST: {
        if ("layout/activity_favourite_video_list_0".equals(tag)) {
          return new FragmentVideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourite_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYALBUM: {
        if ("layout/activity_gallery_album_0".equals(tag)) {
          return new PhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIDEO: {
        if ("layout/activity_my_video_0".equals(tag)) {
          return new FragmentDownloadedVideosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYMYVIDEO: {
        if ("layout/activity_play_my_video_0".equals(tag)) {
          return new VideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_my_video is invalid. Received: " + tag);
      }
      // Some cases build a class ending in Impl and others a plain binding class; this method
      // treats them alike, since each constructor takes the component and the root view and the
      // result is returned as a ViewDataBinding.
      case  LAYOUT_ACTIVITYPLAYVIDEO: {
        if ("layout/activity_play_video_0".equals(tag)) {
          return new VideoStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOLISTBYCAT: {
        if ("layout/activity_video_list_by_cat_0".equals(tag)) {
          return new VideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_list_by_cat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOMAKING: {
        if ("layout/activity_video_making_0".equals(tag)) {
          return new VideoMakingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_making is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new PreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSLIDER: {
        if ("layout/activity_video_slider_0".equals(tag)) {
          return new VideoSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_slider is invalid. Received: " + tag);
      }
      // Cases are keyed on the internal id, so their order inside the switch has no effect; only
      // the label and the tag literal have to agree with layoutIds and InnerLayoutIdLookup.
      case  LAYOUT_APPBARHOME: {
        if ("layout/app_bar_home_0".equals(tag)) {
          return new StatusListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOSESCREEN: {
        if ("layout/dialog_close_screen_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMDATEPICKER: {
        if ("layout/dialog_custom_date_picker_0".equals(tag)) {
          return new DateTimePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETESCREEN: {
        if ("layout/dialog_delete_screen_0".equals(tag)) {
          return new AlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADFILE: {
        if ("layout/dialog_download_file_0".equals(tag)) {
          return new DownloadProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITSCREEN: {
        if ("layout/dialog_exit_screen_0".equals(tag)) {
          return new ExitScreenDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINSTACROPVIDEO: {
        if ("layout/dialog_insta_crop_video_0".equals(tag)) {
          return new InstaCropVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insta_crop_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTEXITAPP: {
        if ("layout/dialog_layout_exit_app_0".equals(tag)) {
          return new ExitDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
      }
      // The tag literal must match the tag in the inflated layout character for character,
      // including its spelling; changing the text here without changing the layout would make
      // every lookup for this layout throw.
      case  LAYOUT_DIALOGLAYOUTEXITITERSTITIAL: {
        if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
          return new ExitInterstitialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTPREMIUM: {
        if ("layout/dialog_layout_premium_0".equals(tag)) {
          return new PremiumDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK: {
        if ("layout/dialog_layout_remove_water_mark_ask_0".equals(tag)) {
          return new RewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_remove_water_mark_ask is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTSORTBYLIST: {
        if ("layout/dialog_layout_sortby_list_0".equals(tag)) {
          return new SortOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_sortby_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYPLIOCY: {
        if ("layout/dialog_privacy_pliocy_0".equals(tag)) {
          return new PolicyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_pliocy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEARCHCATEGORY: {
        if ("layout/dialog_search_category_0".equals(tag)) {
          return new SearchTemplatesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_category is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUCCESSREWARD: {
        if ("layout/dialog_success_reward_0".equals(tag)) {
          return new RewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTPICKER: {
        if ("layout/dialog_text_picker_0".equals(tag)) {
          return new BottomPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_picker is invalid. Received: " + tag);
      }
      // fragment_downloaded (id 32) builds DownloadedMediaBinding while activity_my_video (id 7)
      // builds FragmentDownloadedVideosBinding, so a class's prefix says nothing reliable about
      // which layout it serves.
      case  LAYOUT_FRAGMENTDOWNLOADED: {
        if ("layout/fragment_downloaded_0".equals(tag)) {
          return new DownloadedMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEW: {
        if ("layout/fragment_new_0".equals(tag)) {
          return new NewStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERLAYOUTVIDEOCAT: {
        if ("layout/header_layout_video_cat_0".equals(tag)) {
          return new CategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_video_cat is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONNECTIONPROBLEM: {
        if ("layout/layout_connection_problem_0".equals(tag)) {
          return new ConnectionErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connection_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPORTVIDEO: {
        if ("layout/layout_export_video_0".equals(tag)) {
          return new ExportProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_export_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNATIVEFBDOWNLOAD: {
        if ("layout/layout_native_fb_download_0".equals(tag)) {
          return new NativeFbDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_fb_download is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOFAVOURITEVIDEOS: {
        if ("layout/layout_no_favourite_videos_0".equals(tag)) {
          return new NoFavouritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_favourite_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOINTERNET: {
        if ("layout/layout_no_internet_0".equals(tag)) {
          return new NoInternetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_internet is invalid. Received: " + tag);
      }
      // layout_preview_controls builds ExportVideoBindingImpl, while layout_export_video two cases
      // above builds ExportProgressBinding; check the pairing in the case itself rather than going
      // by names when editing either one.
      case  LAYOUT_LAYOUTPREVIEWCONTROLS: {
        if ("layout/layout_preview_controls_0".equals(tag)) {
          return new ExportVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preview_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD: {
        if ("layout/layout_video_list_fb_native_ad_0".equals(tag)) {
          return new NativeAdCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_list_fb_native_ad is invalid. Received: " + tag);
      }
      // Ids 42 and 43 are two distinct gallery-row layouts, each with its own tag literal and its
      // own binding class, so a view from one never passes the other's check.
      case  LAYOUT_ROWGALLERYNATIVEFB: {
        if ("layout/row_gallery_native_fb_0".equals(tag)) {
          return new RowGalleryNativeFbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_fb is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWGALLERYNATIVEGOOGLE: {
        if ("layout/row_gallery_native_google_0".equals(tag)) {
          return new RowGalleryNativeGoogleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_google is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTCAT: {
        if ("layout/row_layout_cat_0".equals(tag)) {
          return new CategoryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_cat is invalid. Received: " + tag);
      }
      // Ids 45 and 46 have similar names but different tags and classes; a view inflated from one
      // and looked up with the other's resource id fails the tag check and throws.
      case  LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS: {
        if ("layout/row_layout_downloaded_images_videos_0".equals(tag)) {
          return new DownloadedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_images_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS: {
        if ("layout/row_layout_downloaded_videos_0".equals(tag)) {
          return new DownloadedVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYALBUMS: {
        if ("layout/row_layout_gallery_albums_0".equals(tag)) {
          return new AlbumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_albums is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYIMAGES: {
        if ("layout/row_layout_gallery_images_0".equals(tag)) {
          return new GalleryImageRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES: {
        if ("layout/row_layout_gallery_selected_images_0".equals(tag)) {
          return new SelectedPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_selected_images is invalid. Received: " + tag);
      }
      // Internal id 50 is the last one that can reach this method; cases for 51 and above belong
      // in createSecondGroupBinding, because getDataBinder never sends those ids here.
      case  LAYOUT_ROWLAYOUTIMAGELIST: {
        if ("layout/row_layout_image_list_0".equals(tag)) {
          return new ImageListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_image_list is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so this null is reached only when the method is
    // called with an id outside that range.
    return null;
  }

  /**
   * Second factory, for internal ids 51 to 59, with the same tag check and the same
   * IllegalArgumentException as createFirstGroupBinding. Which ids arrive here is decided by the
   * division in getDataBinder, not by anything in this method.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: row_layout_new_images_videos has internal id 51, so getDataBinder computes (51 -
      // 1) / 50 = 1 and calls this method, which expects the tag
      // "layout/row_layout_new_images_videos_0" and returns a NewVideoItemBinding.
      case  LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS: {
        if ("layout/row_layout_new_images_videos_0".equals(tag)) {
          return new NewVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_new_images_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTSERCHTEMPLATES: {
        if ("layout/row_layout_serch_templates_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_serch_templates is invalid. Received: " + tag);
      }
      // row_layout_text_picker (id 53) builds NameInputBindingImpl, whereas dialog_text_picker (id
      // 31) builds BottomPickerBinding in the first factory; the two share part of a name but
      // nothing else here.
      case  LAYOUT_ROWLAYOUTTEXTPICKER: {
        if ("layout/row_layout_text_picker_0".equals(tag)) {
          return new NameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_text_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTTRENDINGSEARCH: {
        if ("layout/row_layout_trending_search_0".equals(tag)) {
          return new TrendingSearchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_trending_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTVIDEOLIST: {
        if ("layout/row_layout_video_list_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_list is invalid. Received: " + tag);
      }
      // Two layouts with "video_slider" in their names build different classes: this row layout
      // gives VideoPlayerBinding, while activity_video_slider (id 15) gives VideoSliderBinding.
      case  LAYOUT_ROWLAYOUTVIDEOSLIDER: {
        if ("layout/row_layout_video_slider_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIDEOLISTNATIVEAD: {
        if ("layout/row_video_list_native_ad_0".equals(tag)) {
          return new NativeAdItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_video_list_native_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAIN: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      // Last case: 59 is the highest internal id in layoutIds, so with a case for each of 51 to 59
      // here and 1 to 50 in the first factory, every registered layout has a builder.
      case  LAYOUT_TOOLBARMAINNEWAPP: {
        if ("layout/toolbar_main_new_app_0".equals(tag)) {
          return new AppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main_new_app is invalid. Received: " + tag);
      }
    }
    // Every id from 51 to 59 has a case above, so this null follows only a call with an id outside
    // that range.
    return null;
  }

  /**
   * Gives the runtime the other mappers it must also consult: a new one-element list holding the
   * base-adapters mapper from androidx.databinding.library. The list is built fresh on each call,
   * so a caller may keep or change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Main entry point: from a layout resource id and the inflated root view, returns the typed
   * binding. Outcomes differ by cause: an unknown layout gives null, a known layout whose root
   * view has no tag throws RuntimeException, and a known layout whose tag is not its expected
   * "layout/<name>_0" string throws IllegalArgumentException from the factory method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No layout is given internal id 0 and SparseIntArray.get yields 0 for an id it does not hold,
    // so the check below serves as the membership test.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts outside this table are
      // never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // Raised before dispatch, so a missing tag is reported the same way for every layout, and
        // the factory methods never see a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one factory method per group.
      switch ((localizedLayoutId - 1) / 50) {
        // Worked example: id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, both here; id
        // 51 gives 50 / 50 = 1 and id 59 gives 58 / 50 = 1, both in the next case. Subtracting 1
        // is what keeps id 50 in the first block; without it 50 / 50 = 1 would send it to the
        // second method, which has no case for 50 and would return null.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 59 land here. If internal ids ever went above 100, their block number would
          // be 2 or more, no case would match, and the method would return null for them.
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout; a known one always returns or throws above, since its
    // internal id is between 1 and 59 and so falls in block 0 or 1.
    return null;
  }

  /**
   * Variant taking the root views as an array. It returns null for a null or empty array and for
   * an unknown layout; for a known layout it requires the first view to carry a tag, throwing
   * RuntimeException if not, and then returns null as well, since no path here constructs a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a missing or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks ends here with null.
    return null;
  }

  /**
   * Reverse of the lookup in getDataBinder: from a root view's tag string, such as
   * "layout/toolbar_main_0", to the resource id R.layout.toolbar_main. Any string not in the
   * table, null included, gives 0, the same "not found" value that layoutIds yields for unknown
   * resource ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // Touching InnerLayoutIdLookup.sKeys is what first initializes that nested class and runs its
    // static block, so the tag map is built on the first call to this method rather than when the
    // mapper itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because unboxing a null Integer straight into the int
    // result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is registered, giving
   * "_all"; SparseArray.get returns null for every other id, so callers receive null for anything
   * else.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the id-to-name table for convertBrIdToString; as a nested static class it is initialized
   * on the first read of sKeys, not with the outer class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The single entry, which is why the array is created with capacity 1; the name is stored
      // exactly as written, leading underscore included.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-string to resource-id table for getLayoutId. Its keys must be exactly the literals the
   * factory methods compare tags against, and its values exactly the keys of layoutIds; if a tag
   * string is changed in one place only, getLayoutId and getDataBinder will disagree about that
   * layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 59 matches the entry count below; HashMap grows past it as needed, so the
     * number is a sizing hint only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Example: the key "layout/activity_app_status_0" is the same literal
      // createFirstGroupBinding accepts for internal id 1, and its value is the resource id that
      // layoutIds maps to 1, so a tag looked up here and the id fed back to getDataBinder meet the
      // same case.
      sKeys.put("layout/activity_app_status_0", party.lyrical.ly.video.status.maker.R.layout.activity_app_status);
      sKeys.put("layout/activity_crop_image_0", party.lyrical.ly.video.status.maker.R.layout.activity_crop_image);
      sKeys.put("layout/activity_dashboard_sd_0", party.lyrical.ly.video.status.maker.R.layout.activity_dashboard_sd);
      sKeys.put("layout/activity_favourite_video_list_0", party.lyrical.ly.video.status.maker.R.layout.activity_favourite_video_list);
      sKeys.put("layout/activity_gallery_album_0", party.lyrical.ly.video.status.maker.R.layout.activity_gallery_album);
      sKeys.put("layout/activity_main_0", party.lyrical.ly.video.status.maker.R.layout.activity_main);
      sKeys.put("layout/activity_my_video_0", party.lyrical.ly.video.status.maker.R.layout.activity_my_video);
      sKeys.put("layout/activity_play_my_video_0", party.lyrical.ly.video.status.maker.R.layout.activity_play_my_video);
      sKeys.put("layout/activity_play_video_0", party.lyrical.ly.video.status.maker.R.layout.activity_play_video);
      sKeys.put("layout/activity_search_0", party.lyrical.ly.video.status.maker.R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", party.lyrical.ly.video.status.maker.R.layout.activity_splash);
      sKeys.put("layout/activity_video_list_by_cat_0", party.lyrical.ly.video.status.maker.R.layout.activity_video_list_by_cat);
      sKeys.put("layout/activity_video_making_0", party.lyrical.ly.video.status.maker.R.layout.activity_video_making);
      sKeys.put("layout/activity_video_preview_0", party.lyrical.ly.video.status.maker.R.layout.activity_video_preview);
      sKeys.put("layout/activity_video_slider_0", party.lyrical.ly.video.status.maker.R.layout.activity_video_slider);
      sKeys.put("layout/app_bar_home_0", party.lyrical.ly.video.status.maker.R.layout.app_bar_home);
      sKeys.put("layout/dialog_close_screen_0", party.lyrical.ly.video.status.maker.R.layout.dialog_close_screen);
      sKeys.put("layout/dialog_custom_date_picker_0", party.lyrical.ly.video.status.maker.R.layout.dialog_custom_date_picker);
      sKeys.put("layout/dialog_delete_screen_0", party.lyrical.ly.video.status.maker.R.layout.dialog_delete_screen);
      sKeys.put("layout/dialog_download_file_0", party.lyrical.ly.video.status.maker.R.layout.dialog_download_file);
      sKeys.put("layout/dialog_exit_screen_0", party.lyrical.ly.video.status.maker.R.layout.dialog_exit_screen);
      sKeys.put("layout/dialog_insta_crop_video_0", party.lyrical.ly.video.status.maker.R.layout.dialog_insta_crop_video);
      sKeys.put("layout/dialog_layout_exit_app_0", party.lyrical.ly.video.status.maker.R.layout.dialog_layout_exit_app);
      sKeys.put("layout/dialog_layout_exit_iterstitial_0", party.lyrical.ly.video.status.maker.R.layout.dialog_layout_exit_iterstitial);
      sKeys.put("layout/dialog_layout_premium_0", party.lyrical.ly.video.status.maker.R.layout.dialog_layout_premium);
      sKeys.put("layout/dialog_layout_remove_water_mark_ask_0", party.lyrical.ly.video.status.maker.R.layout.dialog_layout_remove_water_mark_ask);
      sKeys.put("layout/dialog_layout_sortby_list_0", party.lyrical.ly.video.status.maker.R.layout.dialog_layout_sortby_list);
      sKeys.put("layout/dialog_privacy_pliocy_0", party.lyrical.ly.video.status.maker.R.layout.dialog_privacy_pliocy);
      sKeys.put("layout/dialog_search_category_0", party.lyrical.ly.video.status.maker.R.layout.dialog_search_category);
      sKeys.put("layout/dialog_success_reward_0", party.lyrical.ly.video.status.maker.R.layout.dialog_success_reward);
      sKeys.put("layout/dialog_text_picker_0", party.lyrical.ly.video.status.maker.R.layout.dialog_text_picker);
      sKeys.put("layout/fragment_downloaded_0", party.lyrical.ly.video.status.maker.R.layout.fragment_downloaded);
      sKeys.put("layout/fragment_new_0", party.lyrical.ly.video.status.maker.R.layout.fragment_new);
      sKeys.put("layout/header_layout_video_cat_0", party.lyrical.ly.video.status.maker.R.layout.header_layout_video_cat);
      sKeys.put("layout/layout_connection_problem_0", party.lyrical.ly.video.status.maker.R.layout.layout_connection_problem);
      sKeys.put("layout/layout_export_video_0", party.lyrical.ly.video.status.maker.R.layout.layout_export_video);
      sKeys.put("layout/layout_native_fb_download_0", party.lyrical.ly.video.status.maker.R.layout.layout_native_fb_download);
      sKeys.put("layout/layout_no_favourite_videos_0", party.lyrical.ly.video.status.maker.R.layout.layout_no_favourite_videos);
      sKeys.put("layout/layout_no_internet_0", party.lyrical.ly.video.status.maker.R.layout.layout_no_internet);
      sKeys.put("layout/layout_preview_controls_0", party.lyrical.ly.video.status.maker.R.layout.layout_preview_controls);
      sKeys.put("layout/layout_video_list_fb_native_ad_0", party.lyrical.ly.video.status.maker.R.layout.layout_video_list_fb_native_ad);
      sKeys.put("layout/row_gallery_native_fb_0", party.lyrical.ly.video.status.maker.R.layout.row_gallery_native_fb);
      sKeys.put("layout/row_gallery_native_google_0", party.lyrical.ly.video.status.maker.R.layout.row_gallery_native_google);
      sKeys.put("layout/row_layout_cat_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_cat);
      sKeys.put("layout/row_layout_downloaded_images_videos_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_downloaded_images_videos);
      sKeys.put("layout/row_layout_downloaded_videos_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_downloaded_videos);
      sKeys.put("layout/row_layout_gallery_albums_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_albums);
      sKeys.put("layout/row_layout_gallery_images_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_images);
      sKeys.put("layout/row_layout_gallery_selected_images_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_selected_images);
      sKeys.put("layout/row_layout_image_list_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_image_list);
      // From this entry on, the layouts are those with internal ids 51 to 59, built in
      // createSecondGroupBinding; this map has no notion of blocks and holds all 59 tags in one
      // table.
      sKeys.put("layout/row_layout_new_images_videos_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_new_images_videos);
      sKeys.put("layout/row_layout_serch_templates_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_serch_templates);
      sKeys.put("layout/row_layout_text_picker_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_text_picker);
      sKeys.put("layout/row_layout_trending_search_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_trending_search);
      sKeys.put("layout/row_layout_video_list_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_video_list);
      sKeys.put("layout/row_layout_video_slider_0", party.lyrical.ly.video.status.maker.R.layout.row_layout_video_slider);
      sKeys.put("layout/row_video_list_native_ad_0", party.lyrical.ly.video.status.maker.R.layout.row_video_list_native_ad);
      sKeys.put("layout/toolbar_main_0", party.lyrical.ly.video.status.maker.R.layout.toolbar_main);
      // Last entry, pairing with toolbar_main_new_app in layoutIds (internal id 59) and in
      // createSecondGroupBinding. HashMap.put overwrites on a repeated key, so a duplicated tag
      // string here would leave only the later resource id without any error.
      sKeys.put("layout/toolbar_main_new_app_0", party.lyrical.ly.video.status.maker.R.layout.toolbar_main_new_app);
    }
  }
}
