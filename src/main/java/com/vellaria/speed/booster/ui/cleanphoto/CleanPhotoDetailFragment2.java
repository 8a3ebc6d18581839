/*
 * Full-screen photo pager. onCreate reads the photo list and start index from the arguments, and
 * onViewCreated builds the pager on that list and wires the clean button. Everything reads the
 * same photos list: the adapter's page count, the position and size text, and the deletion. A
 * deletion shrinks the list in removePhotos. The adapter then rebuilds every page, or the activity
 * closes once no photo is left.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.PhotoBrowserBinding;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen browser of PhotoBrowerActivity: pages through the given photos from the given index,
 * shows the position and size of the photo on screen, and its clean button deletes that photo
 * after DeletePhotoDialog's confirmation and drops it from the pager. The first page shown carries
 * the transition name "share" of the activity's shared-element start.
 */
public class CleanPhotoDetailFragment2 extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PHOTOS_KEY = "KEY_PHOTOS";
    private static final String INDEX_KEY = "KEY_INDEX";

    private PhotoBrowserBinding binding;
    /**
     * Starts empty, so a fragment without arguments shows no pages rather than failing on null.
     */
    private List<MediaInfoModel> photos = new ArrayList<>();
    /**
     * Used twice: as the first page shown, and as the page whose image gets the transition name.
     */
    private int startIndex;
    private PhotoPagerAdapter pagerAdapter;

    public static CleanPhotoDetailFragment2 newInstance(ArrayList<MediaInfoModel> photos, int index) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(PHOTOS_KEY, photos);
        args.putInt(INDEX_KEY, index);
        CleanPhotoDetailFragment2 fragment = new CleanPhotoDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<MediaInfoModel> list = getArguments().getParcelableArrayList(PHOTOS_KEY);
            if (list != null) {
                photos = list;
            }
            // A missing index means the first photo.
            startIndex = getArguments().getInt(INDEX_KEY, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_browser, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while setting up the toolbar is only printed, so the pager below is still
        // built.
        try {
            binding.toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new PhotoPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhotoInfo(position);
            }
        });
        // Clamps into range: startIndex 7 with 5 photos gives 4, and -2 gives 0. With no photos
        // min gives -1 and max lifts it to 0, which showPhotoInfo then ignores.
        int index = Math.max(0, Math.min(startIndex, photos.size() - 1));
        binding.viewPager.setCurrentItem(index, false);
        // Called directly so the first page's text is set even when the pager reports no page
        // change, as when index is already 0.
        showPhotoInfo(index);

        // The method reference serves as the layout's CleanPhotoListener, so onCleanClick runs
        // deleteShownPhoto.
        binding.setPhotoGroup(this::deleteShownPhoto);
    }

    private void showPhotoInfo(int position) {
        // Skips positions outside the list, such as those seen with an empty list; position 2 of 5
        // photos shows "3/5".
        if (position < 0 || position >= photos.size()) {
            return;
        }
        binding.tvIndex.setText((position + 1) + "/" + photos.size());
        binding.tvPhotoSize.setText(FileSizeFormatter.formatSize(photos.get(position).size));
    }

    private void deleteShownPhoto() {
        int position = binding.viewPager.getCurrentItem();
        if (position < 0 || position >= photos.size()) {
            return;
        }
        // Nothing is removed here; removePhotos runs as the dialog's callback with the photos it
        // deleted.
        DeletePhotoDialog.show2(getChildFragmentManager(), Collections.singletonList(photos.get(position)), false, this::removePhotos);
    }

    /**
     * The last photo gone closes the browser.
     */
    private void removePhotos(List<MediaInfoModel> deleted) {
        // Matches by MediaInfoModel.equals, so every equal entry in the list is dropped.
        photos.removeAll(deleted);
        if (photos.isEmpty()) {
            finishActivity();
            return;
        }
        // Together with POSITION_NONE this makes the pager rebuild all pages. Deleting index 2 of
        // 5 leaves the pager at 2, so the text becomes "3/4".
        pagerAdapter.notifyDataSetChanged();
        showPhotoInfo(binding.viewPager.getCurrentItem());
    }

    /**
     * Bound to the clean button of fragment_photo_browser.
     */
    public interface CleanPhotoListener {
        void onCleanClick();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only that page is named "share", so only it can match the activity's shared element.
            if (position == startIndex) {
                ViewCompat.setTransitionName(imageView, "share");
            }
            // Loading is tied to the image view, which instantiateItem returns as the page object.
            Glide.with(imageView).load(photos.get(position).path).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the ImageView itself, as isViewFromObject's identity check
            // expects.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after a deletion, so every page is reported as moved.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
