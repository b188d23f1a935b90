/*
 * Resolves a layout id to its binding by asking a chain of mappers: the app's DataBinderMapperImpl
 * first, then each mapper that one reports from collectDependencies. The chain is built on the
 * first lookup and kept. Both getDataBinder overloads walk it in that order and return the first
 * non-null binding, or null when no mapper knows the layout. getLayoutId and convertBrIdToString
 * answer 0 and null here.
 */
package android.databinding;

import android.view.View;

import com.galvedor.video.fitness.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper that data binding's annotation processor would generate for DataBindingUtil: it asks
 * the app's DataBinderMapperImpl and the mappers that one depends on, in that order.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: the app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Null until the first lookup; mappers() fills it once and then reuses it.
     */
    private List<DataBinderMapper> mappers;

    /**
     * The app mapper goes in first, so for a layout id that several mappers know, the app's
     * binding is the one returned.
     */
    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            DataBinderMapper app = new DataBinderMapperImpl();
            mappers.add(app);
            mappers.addAll(app.collectDependencies());
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The same first-match walk, for a layout given as an array of root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /**
     * None by default, so an app mapper that does not override this leaves a chain of just itself.
     */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
