/*
 * Robolectric test of the data-binding mapping, where each row pairs a layout resource with the
 * binding class expected from it. One test builds a real AppCompatActivity and inflates every
 * layout through DataBindingUtil with no parent. It asserts that the resulting class matches
 * exactly, then walks the binding's class chain by reflection and asserts that every non-static
 * View or nested ViewDataBinding field is non-null. A layout that maps to another class, or whose
 * bound view is missing, fails with the layout's entry name in the message.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanor.party.binding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import party.lyrical.ly.video.status.maker.R;

/** Every layout the mapper knows inflates, through DataBindingUtil, into its binding with every bound view present. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Rows of {layout id, expected binding class}. The class check is exact equality with
     * getClass, so each row must name the concrete class that inflate returns, not a superclass of
     * it. Only layouts listed here are checked.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_app_status, AppStatusBindingImpl.class},
            {R.layout.activity_crop_image, ImageCropBinding.class},
            {R.layout.activity_dashboard_sd, ActivityDashboardBinding.class},
            {R.layout.activity_favourite_video_list, FragmentVideoListBinding.class},
            {R.layout.activity_gallery_album, PhotoPickerBinding.class},
            {R.layout.activity_main, ActivityHomeBinding.class},
            {R.layout.activity_my_video, FragmentDownloadedVideosBinding.class},
            {R.layout.activity_play_my_video, VideoDetailBinding.class},
            {R.layout.activity_play_video, VideoStatusBindingImpl.class},
            {R.layout.activity_search, SearchVideoBinding.class},
            {R.layout.activity_splash, SplashBinding.class},
            {R.layout.activity_video_list_by_cat, VideoListBinding.class},
            {R.layout.activity_video_making, VideoMakingBinding.class},
            {R.layout.activity_video_preview, PreviewBindingImpl.class},
            {R.layout.activity_video_slider, VideoSliderBinding.class},
            {R.layout.app_bar_home, StatusListBinding.class},
            {R.layout.dialog_close_screen, ConfirmDialogBinding.class},
            {R.layout.dialog_custom_date_picker, DateTimePickerBinding.class},
            {R.layout.dialog_delete_screen, AlertDialogBinding.class},
            {R.layout.dialog_download_file, DownloadProgressBinding.class},
            {R.layout.dialog_exit_screen, ExitScreenDialogBindingImpl.class},
            {R.layout.dialog_insta_crop_video, InstaCropVideoBindingImpl.class},
            {R.layout.dialog_layout_exit_app, ExitDialogBinding.class},
            {R.layout.dialog_layout_exit_iterstitial, ExitInterstitialBinding.class},
            {R.layout.dialog_layout_premium, PremiumDialogBinding.class},
            {R.layout.dialog_layout_remove_water_mark_ask, RewardDialogBinding.class},
            {R.layout.dialog_layout_sortby_list, SortOptionsBindingImpl.class},
            {R.layout.dialog_privacy_pliocy, PolicyDialogBinding.class},
            {R.layout.dialog_search_category, SearchTemplatesBinding.class},
            {R.layout.dialog_success_reward, RewardBinding.class},
            {R.layout.dialog_text_picker, BottomPickerBinding.class},
            {R.layout.fragment_downloaded, DownloadedMediaBinding.class},
            {R.layout.fragment_new, NewStatusBinding.class},
            {R.layout.header_layout_video_cat, CategoryListBindingImpl.class},
            {R.layout.layout_connection_problem, ConnectionErrorBindingImpl.class},
            {R.layout.layout_export_video, ExportProgressBinding.class},
            {R.layout.layout_native_fb_download, NativeFbDownloadBinding.class},
            {R.layout.layout_no_favourite_videos, NoFavouritesBinding.class},
            {R.layout.layout_no_internet, NoInternetBinding.class},
            {R.layout.layout_preview_controls, ExportVideoBindingImpl.class},
            {R.layout.layout_video_list_fb_native_ad, NativeAdCardBinding.class},
            {R.layout.row_gallery_native_fb, RowGalleryNativeFbBinding.class},
            {R.layout.row_gallery_native_google, RowGalleryNativeGoogleBinding.class},
            {R.layout.row_layout_cat, CategoryRowBinding.class},
            {R.layout.row_layout_downloaded_images_videos, DownloadedItemBinding.class},
            {R.layout.row_layout_downloaded_videos, DownloadedVideoItemBinding.class},
            {R.layout.row_layout_gallery_albums, AlbumItemBindingImpl.class},
            {R.layout.row_layout_gallery_images, GalleryImageRowBindingImpl.class},
            {R.layout.row_layout_gallery_selected_images, SelectedPhotoBinding.class},
            {R.layout.row_layout_image_list, ImageListItemBinding.class},
            {R.layout.row_layout_new_images_videos, NewVideoItemBinding.class},
            {R.layout.row_layout_serch_templates, SearchBinding.class},
            {R.layout.row_layout_text_picker, NameInputBindingImpl.class},
            {R.layout.row_layout_trending_search, TrendingSearchRowBinding.class},
            {R.layout.row_layout_video_list, VideoItemBinding.class},
            {R.layout.row_layout_video_slider, VideoPlayerBinding.class},
            {R.layout.row_video_list_native_ad, NativeAdItemBinding.class},
            {R.layout.toolbar_main, ToolbarBinding.class},
            {R.layout.toolbar_main_new_app, AppBarBinding.class},
    };

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        // setup() takes the activity through create, start and resume, giving an AppCompat context
        // whose theme the layouts' views can inflate against.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Object[] row : LAYOUTS) {
            // The resource entry name labels every assertion, so a failure says which layout
            // broke.
            String name = activity.getResources().getResourceEntryName((Integer) row[0]);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], null, false);
            // DataBindingUtil returns null for a layout id the data-binding mapper does not know,
            // so this catches layouts that are not data-binding layouts.
            assertNotNull(name, binding);
            assertEquals(name, row[1], binding.getClass());
            // Walks from the concrete class up to, but not including, ViewDataBinding. Fields
            // declared on both the abstract binding and its Impl subclass are checked, while the
            // library's own fields are not.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Skips static fields and fields of any other type. For example, a TextView or
                    // an included binding passes the type test, while an int or a listener field
                    // does not.
                    if (Modifier.isStatic(f.getModifiers())
                            || !(View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                        continue;
                    }
                    // Needed for private fields, which f.get would otherwise refuse with
                    // IllegalAccessException.
                    f.setAccessible(true);
                    // Message reads layoutName.fieldName. A null means the layout resolved under
                    // Robolectric's default configuration has no view for that field.
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
