/*
 * RecyclerView adapter over a live Realm collection of Picture objects. Each row shows either the
 * filtered or the unfiltered file, chosen by processedState, and shows a selection mark when the
 * picture is in the caller's selectedItems list. What a row click does is decided when the row is
 * bound. In select mode it toggles the mark and notifies onSelectAction; otherwise it passes the
 * picture's id and path to onClickAction.
 */
package com.sellara.camera.effect.kuji.main.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.models.Picture;
import com.sellara.camera.effect.kuji.utils.OnSelectActionRemoveItem;
import com.sellara.camera.effect.kuji.utils.OnSelectDictionaryValueAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class PictureAdapter extends RealmRecyclerViewAdapter<Picture, PictureAdapter.ViewHolder>  {
    private final Context context;
    private final OnSelectDictionaryValueAction<String> onClickAction;

    private final OnSelectActionRemoveItem onSelectAction;
    private final List<Picture> selectedItems;
    /**
     * True, the default, shows the filtered image from getUrlForAdapter; false shows
     * getUrlNoFilter.
     */
    private Boolean processedState = true;
    /**
     * Defaults to false, so rows open pictures on click until select mode is turned on.
     */
    private boolean selectState;
    private Boolean state;

    public PictureAdapter(Context context, OrderedRealmCollection<Picture> data, List<Picture> selectedItems, OnSelectDictionaryValueAction<String> onClickAction, OnSelectActionRemoveItem onSelectAction) {
        super(data, true);
        this.context = context;

        this.onSelectAction = onSelectAction;
        this.selectedItems = selectedItems;
        this.onClickAction = onClickAction;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picture item = getItem(position);
        holder.bindData(context, item);
    }

    /**
     * Does not notify the adapter, so only rows bound afterwards use the new state; a null value
     * fails when unboxed during binding.
     */
    public void setState(Boolean state) {
        processedState = state;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView select;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            image = view.findViewById(R.id.image);
            select = view.findViewById(R.id.selected);
        }

        public void bindData(Context context, final Picture item) {
            // Clearing first keeps a reused view from showing the previous row's image while the
            // new one loads.
            Glide.clear(image);
            image.setImageURI(null);
            image.setImageDrawable(null);
            Uri uri = Uri.fromFile(new File(processedState?item.getUrlForAdapter():item.getUrlNoFilter()));
            SimpleDateFormat sdf
                    = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
            // The last modification time, if present, replaces the creation time as the cache
            // signature, so an edited picture reloads; the signature has second precision.
            String lastModified = sdf.format(item.getCreationDate());
            if (item.getLastModifyDate() != null) {
                lastModified = sdf.format(item.getLastModifyDate());
            }
                Glide
                        .with(context)
                        .load(uri)
                        .signature(new StringSignature(lastModified))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);

            if (!selectedItems.contains(item)){
                select.setVisibility(View.GONE);
            }else {
                select.setVisibility(View.VISIBLE);
            }

            // The listener is chosen at bind time, so switching modes only affects rows bound
            // afterwards.
            if (selectState){
                if (onSelectAction != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the mark to show the state expected after onSelectAction runs.
                            if (selectedItems.contains(item)){
                                select.setVisibility(View.GONE);
                            }else {
                                select.setVisibility(View.VISIBLE);
                            }
                            onSelectAction.onSelect(item);
                        }
                    });
                }
            }else {
                if (onClickAction != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In processed state this passes getUrl, not the getUrlForAdapter path
                            // used for the row image.
                            onClickAction.onSelect(item.getId(), processedState? item.getUrl():item.getUrlNoFilter());
                        }
                    });
                }
            }
        }
    }

    /**
     * Like setState, this takes effect only when rows are bound again.
     */
    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // As in GalleryAdapter, cancelling the request keeps a late load from reaching a recycled
        // view.
        if(holder != null) {
            Glide.clear(holder.image);
        }
    }
}
