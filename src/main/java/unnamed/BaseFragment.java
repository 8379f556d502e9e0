/*
 * Base fragment whose subclasses supply a layout id and an initView hook. onCreateView inflates
 * that layout without attaching it, binds annotated views with ButterKnife, and only then calls
 * initView, so initView can use the bound views. When the view is destroyed, its tree is walked to
 * release backgrounds and children.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    public View rootView;

    public final void clearViews(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        // Children are cleared before being removed, so every descendant's background callback is
        // dropped; AdapterView is skipped because its removeAllViews throws.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews(getView());
    }

    public abstract boolean isLazyLoadEnabled();

    public abstract void initView();

    public abstract int getLayoutId();
}
