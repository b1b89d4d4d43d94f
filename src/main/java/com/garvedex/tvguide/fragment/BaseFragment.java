/*
 * Gives the fragments an activity reference, an inflater and a dialog field, and reaches the
 * DaoSession through the activity's application object.
 */
package com.garvedex.tvguide.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.dao.DaoSession;

public class BaseFragment extends Fragment
{
    /**
     * Static, so all fragments share one value, set in each subclass's onAttach.
     */
    protected static BaseSlidingAct mContext;
    protected LayoutInflater  mInflater;
    protected ProgressDialog mDialog;


    protected BaseSlidingAct getBaseAct()
    {
        return (BaseSlidingAct) getActivity();
    }

    public DaoSession getSessionDao()
    {
        return ((TVGuideApp)mContext.getApplication()).getDaoSession();
    }
}
