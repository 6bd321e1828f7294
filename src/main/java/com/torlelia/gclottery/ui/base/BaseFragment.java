/*
 * Base fragment that stores the hosting activity as context in onCreate, keeps the view built by
 * createView in rootView, and calls initData once the activity is created.
 */
package com.torlelia.gclottery.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment{
    public View rootView;
    public Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is taken from getActivity() once, when onCreate runs.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = createView(inflater);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView is already set, and before super.onActivityCreated.
        initData(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }
    protected abstract View createView(LayoutInflater inflater);
    protected abstract void initData(Bundle savedinstance);

}
