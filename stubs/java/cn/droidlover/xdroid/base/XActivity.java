/*
 * Sets context before the layout, and runs initData before setListener, both after Butter Knife
 * binding.
 */
package cn.droidlover.xdroid.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.droidlover.xdroid.kit.KnifeKit;

/** Stand-in for XDroid's XActivity (library not served): sets the layout, binds Butter Knife, then initData and setListener. */
public abstract class XActivity extends AppCompatActivity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        initData(savedInstanceState);
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void setListener() {
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
