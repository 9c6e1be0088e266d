/*
 * Connects the seven layouts registered below with their binding classes: list items for the
 * activity log, the rewards and the student notes, plus the activity log, notes, behavior and
 * student overview screens. A static lookup turns a layout resource id into a local case number.
 * getDataBinder checks the root tag against that layout and builds the binding, and getLayoutId
 * maps a tag back to its resource id. Unlike the other mappers here, its tables are private, and
 * only the base adapters mapper is listed as a dependency.
 */
package com.branelor.pbis;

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
 * Maps the behaviour screens' layouts to their bindings.
 * Layout ids not listed here fall through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers 1 to 7 follow registration order; an unregistered id reads as 0 from
     * SparseIntArray.get and ends the lookup.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(5);
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(5);

    static {
        // Each pair of puts must name the same layout, because the case number chosen here and the
        // tag stored beside it are what getDataBinder compares.
        layoutIdLookup.put(R.layout.activity_log_list_item, 1);
        layoutIdsByTag.put("layout/activity_log_list_item_0", R.layout.activity_log_list_item);
        layoutIdLookup.put(R.layout.behavior_activity_log_fragment, 2);
        layoutIdsByTag.put("layout/behavior_activity_log_fragment_0", R.layout.behavior_activity_log_fragment);
        layoutIdLookup.put(R.layout.redeemable_reward_list_item, 3);
        layoutIdsByTag.put("layout/redeemable_reward_list_item_0", R.layout.redeemable_reward_list_item);
        layoutIdLookup.put(R.layout.student_note_list_item, 4);
        layoutIdsByTag.put("layout/student_note_list_item_0", R.layout.student_note_list_item);
        layoutIdLookup.put(R.layout.student_notes_fragment, 5);
        layoutIdsByTag.put("layout/student_notes_fragment_0", R.layout.student_notes_fragment);
        layoutIdLookup.put(R.layout.behavior_fragment, 6);
        layoutIdsByTag.put("layout/behavior_fragment_0", R.layout.behavior_fragment);
        layoutIdLookup.put(R.layout.student_overview_fragment, 7);
        layoutIdsByTag.put("layout/student_overview_fragment_0", R.layout.student_overview_fragment);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts this mapper returns null for are offered only to the base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // getDataBinder is asked about layout ids of any module; returning null here lets the next
        // mapper try.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A view not inflated from a data binding layout has no root tag, which is treated as an
        // error rather than a miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            // Binding class names differ from layout names. For example, activity_log_list_item
            // (case 1) builds EarnedPointsItemBinding, and student_overview_fragment (case 7)
            // builds RefreshableListBinding.
            case 1:
                if ("layout/activity_log_list_item_0".equals(tag)) {
                    return new app.ui.binding.EarnedPointsItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_log_list_item is invalid. Received: " + tag);
            case 2:
                if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
                    return new app.ui.binding.ActivityLogBinding(view);
                }
                throw new IllegalArgumentException("The tag for behavior_activity_log_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/redeemable_reward_list_item_0".equals(tag)) {
                    return new app.ui.binding.RewardItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for redeemable_reward_list_item is invalid. Received: " + tag);
            case 4:
                if ("layout/student_note_list_item_0".equals(tag)) {
                    return new app.ui.binding.StudentNoteBinding(view);
                }
                throw new IllegalArgumentException("The tag for student_note_list_item is invalid. Received: " + tag);
            case 5:
                if ("layout/student_notes_fragment_0".equals(tag)) {
                    return new app.ui.binding.StudentNotesListBinding(view);
                }
                throw new IllegalArgumentException("The tag for student_notes_fragment is invalid. Received: " + tag);
            case 6:
                if ("layout/behavior_fragment_0".equals(tag)) {
                    return new app.ui.binding.BehaviorTabsBindingBase(view);
                }
                throw new IllegalArgumentException("The tag for behavior_fragment is invalid. Received: " + tag);
            case 7:
                if ("layout/student_overview_fragment_0".equals(tag)) {
                    return new app.ui.binding.RefreshableListBinding(view);
                }
                throw new IllegalArgumentException("The tag for student_overview_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unregistered tags both give 0, while layout/behavior_fragment_0, for example,
        // gives the behavior_fragment resource id.
        if (tag == null) {
            return 0;
        }
        Integer id = layoutIdsByTag.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
