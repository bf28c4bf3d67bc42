/*
 * Shows pending bets in a RecyclerView, one row per BetNewBean, where the user can enter a stake
 * or drop a row. onCreateViewHolder inflates the row and binds its views through KnifeKit.
 * onBindViewHolder copies the bean's text into those views and stops the system soft keyboard on
 * the amount field. It also wires listeners that open a custom keyboard inside mLinearLayout and
 * remove the bean. The list reference comes from the caller and is stored as is, so a deletion
 * changes that same list, and mTv_size then shows the new count. Every row shares the single
 * mIsNotFirst flag.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.BetNewBean;
import com.ralbero.esports_gambling.utils.KeyBoardUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BetNewRecyclerViewAdapter extends RecyclerView.Adapter<BetNewRecyclerViewAdapter.BetNewViewHolder> {
    private ArrayList<BetNewBean> mBetNewBeanList;
    private Context mContext;
    /**
     * Count label outside the list; it is rewritten after each deletion.
     */
    private TextView mTv_size;
    /**
     * Starts as the caller's value and becomes true after the first focus change on any amount
     * field. If it starts false, the very first focus gain opens no keyboard.
     */
    private Boolean mIsNotFirst;
    /**
     * Container handed to KeyBoardUtil, which shows the custom keyboard there.
     */
    private LinearLayout mLinearLayout;

    public BetNewRecyclerViewAdapter(Context mContext, ArrayList<BetNewBean> mBetNewBeanList, TextView tv_size,Boolean mIsNotFirst,LinearLayout linearLayout) {
        this.mContext = mContext;
        this.mBetNewBeanList = mBetNewBeanList;
        this.mTv_size = tv_size;
        this.mIsNotFirst = mIsNotFirst;
        this.mLinearLayout = linearLayout;
    }


    @Override
    public BetNewRecyclerViewAdapter.BetNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_betting_new, parent, false);
        final BetNewRecyclerViewAdapter.BetNewViewHolder holder = new BetNewRecyclerViewAdapter.BetNewViewHolder(view,true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BetNewRecyclerViewAdapter.BetNewViewHolder holder, final int position) {
        final BetNewBean bean = mBetNewBeanList.get(position);
        holder.mTv_team.setText(bean.getOddTitle());
        // Appending an empty string turns the rate into a String before setText.
        holder.mTv_bet_rate.setText(bean.getBetRate() + "");
        holder.mTv_score.setText(bean.getScore());
        holder.mTitle_1.setText(bean.getMarketName());
        holder.mTitle_2.setText(bean.getZhuTeamName() + " team VS " + bean.getKeTeamName() + " team");
        holder.mTitle_3.setText(bean.getMatchName());
        //禁用软件盘
        if (Build.VERSION.SDK_INT >= 21) {
            holder.mEt_amount.setShowSoftInputOnFocus(false);
        } else {
            disableShowInput(holder.mEt_amount);
        }
        holder.mEt_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom keyboard opens only if the field already has focus. A tap that first
                // gives focus is handled by the focus listener below.
                if (holder.mEt_amount.hasFocus()){
                    KeyBoardUtil mKeyBoardUtil = new KeyBoardUtil(mLinearLayout, holder.mEt_amount);
                    //显示自定义键盘
                    mKeyBoardUtil.showKeyboard();
                }
            }
        });
        holder.mEt_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // mIsNotFirst is tested before it is set. So the first focus change this adapter
                // sees only arms the flag, and later focus gains open the keyboard.
                if(hasFocus && mIsNotFirst) {
                    KeyBoardUtil mKeyBoardUtil = new KeyBoardUtil(mLinearLayout, holder.mEt_amount);
                    //显示自定义键盘
                    mKeyBoardUtil.showKeyboard();
                }
                mIsNotFirst = true;
            }
        });
        holder.mIv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. notifyItemRangeChanged
                // rebinds every row after it, so each of those rows gets a listener with its new
                // position. Example: with 5 items, deleting position 1 leaves 4 and rebinds 3 rows
                // starting at 1.
                mBetNewBeanList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mBetNewBeanList.size() - position);
                mTv_size.setText(mBetNewBeanList.size() + "");
            }
        });
    }

    /**
     * 禁用软键盘
     */

    public void disableShowInput(EditText edittext) {
        // Looks up the public setShowSoftInputOnFocus(boolean) by name through reflection. If the
        // lookup or the call fails, the exception is swallowed and the field keeps its default
        // keyboard behaviour.
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(edittext, false);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mBetNewBeanList.size();
    }

    public class BetNewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_team)
        TextView mTv_team;
        @BindView(R.id.tv_bet_rate)
        TextView mTv_bet_rate;
        @BindView(R.id.tv_score)
        TextView mTv_score;
        @BindView(R.id.title_1)
        TextView mTitle_1;
        @BindView(R.id.title_2)
        TextView mTitle_2;
        @BindView(R.id.title_3)
        TextView mTitle_3;
        @BindView(R.id.type_1)
        TextView mType_1;
        @BindView(R.id.et_amount)
        EditText mEt_amount;
        @BindView(R.id.tv_amount)
        TextView mTv_amount;
        @BindView(R.id.iv_delete)
        ImageView mIv_delete;

        /**
         * With bind false the annotated fields stay null; this adapter always passes true.
         */
        public BetNewViewHolder(View itemView, boolean bind) {
            super(itemView);
            //binding item view
            if (bind) KnifeKit.bind(this, itemView);
        }
    }
}
