/*
 * Shows a pop-up picture on the home screen, where tapping the picture opens a web page and
 * tapping the close icon only dismisses. The owning HomeNewFrag provides the context, the Activity
 * state check and the mEventDialog field that both taps dismiss. The other constructor values are
 * kept as given and copied into the Intent when the picture is tapped.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

class EventDialog extends Dialog {
    private final String picturePopUrl;
    private final String webUrl;
    private final String shareUrl;
    private final String shareTitle;
    private final String shareContent;
    private final int activityId;
    final HomeNewFrag homeFrag;

    EventDialog(HomeNewFrag homeFrag, Context context, int themeResId, String picturePopUrl, String webUrl, String shareUrl, String shareTitle, String shareContent,
                int activityId) {
        super(context, themeResId);
        this.homeFrag = homeFrag;
        this.picturePopUrl = picturePopUrl;
        this.webUrl = webUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.activityId = activityId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the fragment's context and no parent view; setContentView at the end hands
        // the tree to the dialog window.
        View view = LayoutInflater.from(homeFrag.context).inflate(R.layout.dialog_events, null, false);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_close);
        ImageView ivUrl = view.findViewById(R.id.iv_dialog_url);
        // Glide starts only while the fragment has a context and its Activity is not destroyed;
        // otherwise the picture stays empty, but both listeners are still set.
        if (homeFrag.context != null && !homeFrag.getActivity().isDestroyed()) {
            Glide.with(homeFrag.context).load(picturePopUrl).into(ivUrl);
        }
        ivClose.setOnClickListener(v -> {
            // Taps that NoDoubleClickUtils reports as repeats are ignored.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Dismisses whatever dialog the fragment holds in mEventDialog, not necessarily this
            // instance, and only while it is showing.
            if (homeFrag.mEventDialog != null && homeFrag.mEventDialog.isShowing()) {
                homeFrag.mEventDialog.dismiss();
            }
        });
        ivUrl.setOnClickListener(v -> {
            Intent intent = new Intent(homeFrag.context, WebViewJSCallBackNoCacheActivity.class);
            intent.putExtra("url", webUrl);
            intent.putExtra("share", true);
            intent.putExtra("shareUrl", shareUrl);
            intent.putExtra("shareTitle", shareTitle);
            intent.putExtra("shareContent", shareContent);
            // The pop-up picture is reused as the share logo.
            intent.putExtra("shareLogoUrl", picturePopUrl);
            // Only this one activityId adds the app version as the "parameter" extra; every other
            // id leaves it out.
            if (28 == activityId) {
                intent.putExtra("parameter", AppTools.getVersion());
            }
            homeFrag.context.startActivity(intent);
            // The launch is requested before the dismiss, so the page opens even if no dialog is
            // showing.
            if (homeFrag.mEventDialog != null && homeFrag.mEventDialog.isShowing()) {
                homeFrag.mEventDialog.dismiss();
            }
        });
        setContentView(view);
    }
}
