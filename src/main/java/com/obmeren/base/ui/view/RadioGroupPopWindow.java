/*
 * A full-screen popup that lists choices as radio buttons under a title and tips, and reports the
 * chosen item's key to a RadioSelectBack. The static showAtLocation builds the window, fills it
 * and shows it at the top center. setItems can be called again to refill the list, reusing buttons
 * by position. Tapping the cancel text or the mask dismisses the popup.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewNullUtils;

import java.util.Map;

public class RadioGroupPopWindow extends PopupWindow implements
		View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	public static final String TAG = "BottomItemPopuWindow";
	private Context mContext;
	private RadioGroup mLayoutOperate;
	private  TextView mTvTitle;
	private  TextView mTvTips;
	private View mMaks;
	private TextView mTvCancle;
	private LayoutInflater mLayoutInflater;
	Handler mHandler = new Handler();
	/**
	 * Passed back unchanged with each pick, so one callback can tell several windows apart.
	 */
	private int mWindowId;

	/**
	 * The keys are the values reported on selection; the values are the button texts.
	 */
	private Map<Integer,String> mItemMap;

	private final RadioSelectBack mRadioSelectBack;

	public static RadioGroupPopWindow showAtLocation(Context context, int windowId, String title,String tips,
													  Map<Integer, String> items,int checkId, View parent, RadioSelectBack callBack){
		RadioGroupPopWindow window = new RadioGroupPopWindow(context,callBack);
		window.setTitle(title);
		window.setTips(tips);
		window.setItems(windowId,checkId,items);
		window.showAtLocation(parent, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		return window;
	}
	public RadioGroupPopWindow(Context context, RadioSelectBack selectBack) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mRadioSelectBack = selectBack;
		View view = View.inflate(context, R.layout.popu_radiogroup, null);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes input while it is shown.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.anim_popu_copyormove);
		mLayoutOperate = (RadioGroup) view.findViewById(R.id.layout_popu_radiogroup_operate);
		mTvTitle = (TextView) view.findViewById(R.id.layout_popu_radiogroup_title);
		mTvTips = (TextView) view.findViewById(R.id.layout_popu_radiogroup_tips);
		mTvCancle = (TextView) view.findViewById(R.id.tv_popu_radiogroup_cancle);
		mTvCancle.setOnClickListener(this);
		mMaks = view.findViewById(R.id.layout_popu_radiogroup_mask);
		mMaks.setOnClickListener(this);
		mLayoutOperate.setOnCheckedChangeListener(this);
	}
	public void setItems(int windowId, int checkId, Map<Integer, String> items) {
		mWindowId = windowId;
		mItemMap = items;
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(49));
		params.leftMargin = Utils.dip2px(30);
		// Buttons past the new item count are hidden, not removed. Example: 3 existing buttons and
		// 2 items hide button 2 and reuse buttons 0 and 1; 4 items against 3 buttons reuse all
		// three and add one.
		if(mLayoutOperate.getChildCount() > items.size()){
			for(int i = items.size(); i < mLayoutOperate.getChildCount(); i++){
				mLayoutOperate.getChildAt(i).setVisibility(View.GONE);
			}
		}

		int i = 0;
		// Buttons follow the map's keySet order, so a LinkedHashMap keeps insertion order where a
		// HashMap may not.
		for(int id : items.keySet()){
			RadioButton text = (RadioButton) mLayoutOperate.getChildAt(i);
			if(text == null){
				text = new RadioButton(mContext);
				text.setLayoutParams(params);
				text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				text.setTextColor(ContextCompat.getColor(mContext,R.color.textBlackColor));
				text.setTextSize(15);
				mLayoutOperate.addView(text);
			}else{
				text.setVisibility(View.VISIBLE);
			}
			text.setText(mItemMap.get(id));
			// The tag carries the map key that onCheckedChanged reports.
			text.setTag(id);
			if(checkId == id){
				// The group's listener is already set, so checking a button here can report that
				// choice through the callback while setItems is still running.
				text.setChecked(true);
			}
			i++;
		}
	}

	public void showAtLocation(View parent) {
		showAtLocation(parent, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	public void showAtLocation(View parent,int gravity,int x, int y){
		super.showAtLocation(parent, gravity, x, y);
	}
	public void dismiss(){
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_popu_radiogroup_cancle || id == R.id.layout_popu_radiogroup_mask) {
			dismiss();
		}
	}
	public void setTitle(String title){
		mTvTitle.setText(title);
	}
	public void setTips(String tips){
		mTvTips.setText(tips);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Finds the button by the group's current checked id; if nothing is checked or the button
		// has no tag, nothing is reported.
		RadioButton bu = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
		if(mRadioSelectBack != null && bu != null && bu.getTag() != null){
			mRadioSelectBack.selectBack(this,mWindowId,(int)((Integer)bu.getTag()));
		}
	}

	public void onDestroy() {
		this.dismiss();
		// 释放资源
		ViewNullUtils.nullView(mLayoutOperate);
		ViewNullUtils.nullView(mMaks);
		ViewNullUtils.nullView(mTvTips);
		mLayoutInflater = null;
		mHandler = null;
		mContext = null;
	}

	public interface RadioSelectBack{
		/**
		 * position is the map key of the chosen item, not its index in the list.
		 */
		void selectBack(RadioGroupPopWindow windowSelf,int windowId,int position);
	}
	
	
}
