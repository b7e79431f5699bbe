/*
 * Keeps each page's path, title, caption and caption state in its argument Bundle, so the fragment
 * manager can rebuild the page. Only the cache reference lives outside the Bundle. The photo is
 * set at once when BitmapCache already holds it. Otherwise, when the decode finishes,
 * ThumbnailLoadRequest sets it, but only if the view's tag still names the path. setCaptionVisible
 * writes its state into the arguments before touching the view, so a page created later starts
 * with that state.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, and a caption area with its title and caption. A long
 * press on the photo opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * This is the argument key shared by newInstance, onCreateView and setCaptionVisible.
     */
    private static final String CAPTION_VISIBLE = "captionVisible";

    private BitmapCache bitmapCache;
    private View captionArea;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible,
                                                  BitmapCache bitmapCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.bitmapCache = bitmapCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        captionArea = view.findViewById(R.id.caption_area);
        captionArea.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        getActivity().registerForContextMenu(photo);
        String path = args.getString("path");
        // The tag must be set before load. ThumbnailLoadRequest compares it with the path when the
        // decode completes, so a view since tagged with another path ignores the late photo.
        photo.setTag(path);
        // A page restored by the fragment manager was not handed the cache.
        if (bitmapCache == null) {
            bitmapCache = BitmapCache.getInstance(getActivity());
        }
        BitmapDrawable cached = bitmapCache.load(path, new ThumbnailLoadRequest(photo, path));
        // A null result means a decode was started, and the request sets the drawable later.
        if (cached != null) {
            photo.setImageDrawable(cached);
        }
        return view;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // The state is stored even before the view exists, so a later onCreateView shows it.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        // Only a real change toggles the area and plays the fade. For example, passing true while
        // the area is VISIBLE does nothing, so repeated calls don't replay the animation.
        if (captionArea != null && (captionArea.getVisibility() == View.VISIBLE) != visible) {
            captionArea.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                captionArea.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        visible ? android.R.anim.fade_in : android.R.anim.fade_out));
            }
        }
    }

}
