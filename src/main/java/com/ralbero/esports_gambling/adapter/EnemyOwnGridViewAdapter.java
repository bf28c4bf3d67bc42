/*
 * Supplies cells for an AdapterView that compares two sides. Each cell shows a home value on the
 * left, an away value on the right and a name in the centre, all taken from one EnemyOwnBean.
 * getView reuses a cell through the ViewHolder stored as its tag and fills in the three texts. It
 * then picks a rounded background from the cell's position and the length of the list.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.EnemyOwnBean;

import java.util.List;

public class EnemyOwnGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<EnemyOwnBean> mEnemyOwnBeanList;

	public EnemyOwnGridViewAdapter(Activity context, List<EnemyOwnBean> enemyOwnBeanList) {
		this.mEnemyOwnBeanList = enemyOwnBeanList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mEnemyOwnBeanList.size() == 0 ? 0 : mEnemyOwnBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws for a position outside the list; the list is read directly with no copy.
		return mEnemyOwnBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, and a negative position maps to 0.
		return position < 0 ? 0 : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null view means there is no recycled cell to reuse, so one is inflated, bound and
		// tagged; otherwise the holder is read back from the tag.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_emeny_own, parent, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		EnemyOwnBean enemyOwnBean = mEnemyOwnBeanList.get(position);
		// Null side values and null items clear the text.
		if (enemyOwnBean != null) {
			if (enemyOwnBean.getHomeTeamParam() != null) {
				viewHolder.mTv_left.setText(enemyOwnBean.getHomeTeamParam());
			} else {
				viewHolder.mTv_left.setText("");
			}

			if (enemyOwnBean.getAwayTeamParam() != null) {
				viewHolder.mTv_right.setText(enemyOwnBean.getAwayTeamParam());
			} else {
				viewHolder.mTv_right.setText("");
			}

			viewHolder.mTv_center.setText(enemyOwnBean.getNameZh());
		} else {
			viewHolder.mTv_left.setText("");
			viewHolder.mTv_right.setText("");
			viewHolder.mTv_center.setText("");
		}

		// Backgrounds are checked in this order: the first cell gets enemyown1 even if it is also
		// the last. The last cell gets enemyown5 at an even position and enemyown3 at an odd one.
		// Other cells alternate enemyown2 for even positions and enemyown4 for odd ones. With five
		// items, positions 0 to 4 get 1, 4, 2, 4, 5.
		if (position == 0) {
			viewHolder.rl_own_enemy_item.setBackgroundResource(R.drawable.shape_blue_corner_enemyown1);
		} else if (position == (mEnemyOwnBeanList.size() - 1) && position % 2 == 0) {
			viewHolder.rl_own_enemy_item.setBackgroundResource(R.drawable.shape_blue_corner_enemyown5);
		}
		else if (position == (mEnemyOwnBeanList.size() - 1) && position % 2 == 1) {
			viewHolder.rl_own_enemy_item.setBackgroundResource(R.drawable.shape_blue_corner_enemyown3);
		} else if (position % 2 == 0) {
			viewHolder.rl_own_enemy_item.setBackgroundResource(R.drawable.shape_blue_corner_enemyown2);
		} else if (position % 2 == 1) {
			viewHolder.rl_own_enemy_item.setBackgroundResource(R.drawable.shape_blue_corner_enemyown4);
		}
		return view;
	}

	class ViewHolder {
		@BindView(R.id.tv_left)
		TextView mTv_left;
		@BindView(R.id.tv_right)
		TextView mTv_right;
		@BindView(R.id.tv_center)
		TextView mTv_center;
		@BindView(R.id.rl_own_enemy_item)
		RelativeLayout rl_own_enemy_item;
		/**
		 * Binds the annotated fields to views inside the inflated cell; getView keeps the holder
		 * as the cell's tag so it can be reused.
		 */
		private ViewHolder(View view) {
			KnifeKit.bind(this, view);
		}
	}
}
