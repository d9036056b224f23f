/*
 * Footer for a RecyclerView list that shows a progress indicator beside a status text while more
 * items load. The indicator sits inside a SimpleViewSwitcher so that setProgressStyle can swap it.
 * setState picks the hint text and visibility for the loading, done and no-more states. The hint
 * texts default to string resources, and setters can replace them.
 */
package com.obmeren.base.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.view.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public class LoadingMoreFooter extends LinearLayout {

    /**
     * States accepted by setState; any other value changes nothing.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    private SimpleViewSwitcher progressCon;
    private TextView mText;
    private Context mContext;
    /**
     * Texts shown by setState. initView fills any that are null or empty from string resources.
     */
    private String loadingHint;
    private String noMoreHint;
    private String loadingDoneHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Hint setters take effect on the next setState call. An empty string set here is shown as it
     * is, because defaults are filled in only during construction.
     */
    public void setLoadingHint(String loadingHint) {
        this.loadingHint = loadingHint;
    }

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setLoadingDoneHint(String loadingDoneHint) {
        this.loadingDoneHint = loadingDoneHint;
    }

    public void initView() {
        // Full width and wrapped height as RecyclerView layout params, so the footer can be placed
        // directly in the list.
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                .WRAP_CONTENT));
        progressCon = new SimpleViewSwitcher(mContext);
        progressCon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        AVLoadingIndicatorView progressBar = new AVLoadingIndicatorView(mContext);
        progressBar.setIndicatorColor(0xffB5B5B5);
        progressBar.setIndicatorId(ProgressStyle.BallSpinFadeLoader);
        progressCon.setView(progressBar);
        addView(progressCon);
        mText = new TextView(mContext);
        String strPrefix = mContext.getString(R.string.listview_loading);
        // Text shown before any setState call: the loading string followed by a space.
        mText.setText(strPrefix + " ");

        // The hint fields are still null here, because initView runs from the constructors before
        // any setter can be called. Each one is therefore loaded from its string resource.
        if (loadingHint == null || loadingHint.equals("")) {
            loadingHint = (String) mContext.getText(R.string.listview_loading);
        }

        if (noMoreHint == null || noMoreHint.equals("")) {
            noMoreHint = (String) mContext.getText(R.string.nomore_loading);
        }

        if (loadingDoneHint == null || loadingDoneHint.equals("")) {
            loadingDoneHint = (String) mContext.getText(R.string.loading_done);
        }

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left margin separates the text from the progress indicator.
        lp.setMargins((int) getResources().getDimension(R.dimen.textandiconmargin), 0, 0, 0);
        mText.setLayoutParams(lp);
        addView(mText);
    }

    /**
     * 更改进度条
     */
    public void setProgressStyle(int style) {
        // ProgressStyle.SysProgress selects the platform ProgressBar. Any other value is passed on
        // as an indicator id.
        if (style == ProgressStyle.SysProgress) {
            progressCon.setView(new ProgressBar(mContext, null, android.R
                    .attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(mContext);
            progressView.setIndicatorColor(0xffB5B5B5);
            progressView.setIndicatorId(style);
            progressCon.setView(progressView);

        }
    }

    /**
     * 更改状态
     */
    public void setState(int state) {
        // STATE_COMPLETE hides the whole footer, so its done text cannot be seen while the footer
        // stays hidden. STATE_NOMORE keeps the footer visible but hides the indicator, leaving
        // only the no-more text.
        switch (state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);


                mText.setText(loadingHint);
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:

                mText.setText(loadingDoneHint);
                setVisibility(View.GONE);
                break;
            case STATE_NOMORE:

                mText.setText(noMoreHint);
                progressCon.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
        }
    }
}
