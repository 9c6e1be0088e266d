/*
 * Turns a view inflated from one of three home layouts into its binding. The static block gives
 * each layout resource id a local index from 1 to 3 and records the root tag that layout carries.
 * getDataBinder switches on that index and checks the view's tag before building the binding, and
 * getLayoutId maps a tag back to its resource id. Unknown ids and tags fall through to null and 0.
 */
package com.branelor.media.home.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the home feed cards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the local indices used by the switch; layoutTags holds
     * the path from tag to R.layout id.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        // Each layout is registered in both maps with the same pairing, so getDataBinder and
        // getLayoutId agree.
        layoutIds.put(R.layout.home_feed_list_news_item, 1);
        layoutTags.put("layout/home_feed_list_news_item_0", R.layout.home_feed_list_news_item);
        layoutIds.put(R.layout.home_feed_list_live_feed_item, 2);
        layoutTags.put("layout/home_feed_list_live_feed_item_0", R.layout.home_feed_list_live_feed_item);
        layoutIds.put(R.layout.home_fragment, 3);
        layoutTags.put("layout/home_fragment_0", R.layout.home_fragment);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Names the mappers of the base adapters library and of the core UI package as
        // dependencies, the same pair the other mappers here list.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: a view inflated from home_fragment has the tag layout/home_fragment_0, its
        // index is 3, and a MediaHomeFragmentBindingImpl is built; the same index with any other
        // tag throws, with the received tag in the message.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/home_feed_list_news_item_0".equals(tag)) {
                    return new app.news.databinding.NewsArticleItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
            case 2:
                if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
                    return new app.news.databinding.MediaItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
            case 3:
                if ("layout/home_fragment_0".equals(tag)) {
                    return new app.news.databinding.MediaHomeFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        // Reached only for an index other than 1 to 3, which the static block never stores.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
