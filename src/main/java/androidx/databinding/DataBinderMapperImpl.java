/*
 * Maps a layout resource id to its binding class by name and builds that binding reflectively from
 * the inflated root view. Only the single-view overload does any work.
 */
package androidx.databinding;

import android.view.View;

import java.util.Locale;

/**
 * Hand-written in place of the data binding compiler's mapper: layout res/layout/a_b_c.xml is
 * bound by com.seldelix.new_trip_1.databinding.ABCBinding, built from the root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String PACKAGE = "com.seldelix.new_trip_1.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder(PACKAGE);
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            // Each underscore-separated part gets its first letter upper-cased, so dialog_set_time
            // becomes DialogSetTime. An empty part, as from a double underscore, makes substring
            // throw.
            name.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
        }
        try {
            // The class needs a public constructor that takes one View. If the class or the
            // constructor is missing, the catch below handles it.
            return (ViewDataBinding) Class.forName(name.append("Binding").toString())
                    .getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
