/*
 * Each listener is tied to one bean and one icon/text pair, so it has to be created per animated
 * cell rather than shared. Nothing here sets the flicker flag back to false, so it stays true
 * after the animation ends. Repeats are ignored, so a repeating animation restores the views only
 * at its final end.
 */
package com.ralbero.esports_gambling.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean;

/**
 * Animation callbacks for an odds cell. The start marks the bean as flickering; the end hides the
 * odds icon and restores the normal odds colour.
 */
class OddsFlickerListener implements Animation.AnimationListener {
    final MatchInfoRecyclerViewAdapter adapter;
    final MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean;
    final ImageView ivOddsLeft;
    final TextView tvOddsLeft;

    OddsFlickerListener(MatchInfoRecyclerViewAdapter matchInfoRecyclerViewAdapter, MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean, ImageView ivOddsLeft, TextView tvOddsLeft) {
        this.adapter = matchInfoRecyclerViewAdapter;
        this.oddMapBean = oddMapBean;
        this.ivOddsLeft = ivOddsLeft;
        this.tvOddsLeft = tvOddsLeft;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag is raised when the animation actually starts, so a delayed start leaves it
        // false until then.
        oddMapBean.setFlicker(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the icon's space in the layout, so the odds text does not shift when the
        // icon disappears.
        ivOddsLeft.setVisibility(View.INVISIBLE);
        // mContext is package-private, so this listener reads it straight from the adapter in the
        // same package.
        tvOddsLeft.setTextColor(adapter.mContext.getResources().getColor(R.color.blue_green_39e8ff));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
