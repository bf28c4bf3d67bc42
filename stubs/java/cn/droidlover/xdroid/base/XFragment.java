/*
 * Takes context from onAttach, so toastShort shows nothing before attachment; initData runs inside
 * onCreateView, before the view is returned.
 */
package cn.droidlover.xdroid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.droidlover.xdroid.kit.KnifeKit;

/** Stand-in for XDroid's XFragment (library not served): inflates getLayoutId(), binds Butter Knife, then initData. */
public abstract class XFragment extends Fragment {

    public Activity context;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx instanceof Activity ? (Activity) ctx : getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void setListener() {
    }

    public void toastShort(String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
