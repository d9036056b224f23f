/*
 * Base fragment that inflates the layout named by getLayoutId, then in onViewCreated builds a
 * presenter of the subclass's generic type, attaches it and calls initView. Subclasses can
 * therefore use presenter inside initView. The presenter is detached when the view is destroyed,
 * and a new one is created each time the view is recreated.
 */
package com.obmeren.base.view.picker.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * 功能：相册Fragment基类，按泛型参数创建Presenter并绑定本页面
 */
public abstract class AbstractFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        initView(view);
    }

    // The presenter class is the subclass's type argument, e.g. PickerFragmentPresenter for
    // PickerFragment.
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // This works only for a direct subclass with a concrete type argument; otherwise the cast
        // fails with ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            // The presenter class needs an accessible no-argument constructor; any reflection
            // failure becomes IllegalStateException, which stops view creation.
            return ((Class<P>) type.getActualTypeArguments()[0]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Detached before super so the presenter stops referring to this fragment before its
            // views are released.
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
