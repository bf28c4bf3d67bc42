package cn.droidlover.xdroid.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Stand-in for XDroid's KnifeKit (library not served): hands Butter Knife binding on to ButterKnife. */
public class KnifeKit {

    public static Unbinder bind(Object target) {
        return ButterKnife.bind((Activity) target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
