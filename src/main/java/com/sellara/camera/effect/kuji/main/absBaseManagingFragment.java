/*
 * Base fragment for screens hosted by GalleryActivity. On attach it keeps the activity and
 * registers itself as that activity's back-press listener. Its default listener methods report
 * inactive and do nothing, so the activity's normal back handling runs unless a subclass overrides
 * them. It also owns a progress dialog and clears the activity's shared content container when its
 * view is destroyed.
 */
package com.sellara.camera.effect.kuji.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.sellara.camera.effect.kuji.R;

public abstract class absBaseManagingFragment extends Fragment implements OnBackPressedListener {
    private ProgressDialog   mProgressDialog;


    public GalleryActivity activity;

    /**
     * Like the activity's version, it first closes any dialog it already holds; the message is
     * shown in a non-cancellable ProgressDialog.
     */
    public void showProgress(String message){
        hideProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    public void hideProgress(){
        if (mProgressDialog != null){
            if (mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other host throws, with the host's toString followed by the error
        // string as its message.
        if (context instanceof GalleryActivity) {
            activity = (GalleryActivity) context;
            // The activity keeps one listener, so the most recently attached fragment receives
            // back presses.
            activity.setOnBackPressedListener(this);
        } else {
            throw new RuntimeException(context.toString()
                    + getString(R.string.base_activity_error));
        }
    }


    @Override
    public void onDetach() {
            // After detach, activity is null, so showFragment must only be called while the
            // fragment is attached.
            activity = null;
        super.onDetach();
    }

    public void showFragment(Fragment fragment, boolean addToCallStack) {
        activity.showFragment(fragment, addToCallStack);
    }

    @Override
    public void onDestroyView() {
        // Looks up the container in the activity's layout, not in this fragment's own view.
        ViewGroup mContainer = getActivity().findViewById(R.id.main_content_fragment_layout);



        if (needToRemoveAllViewsOnDestroy()) {
            mContainer.removeAllViews();

        }
        super.onDestroyView();
    }

    /**
     * Subclasses return false to leave the container's views in place when this view is destroyed.
     */
    protected boolean needToRemoveAllViewsOnDestroy() {
        return true;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void preBackPressedAction() {

    }

    @Override
    public void doBack() {

    }
}
