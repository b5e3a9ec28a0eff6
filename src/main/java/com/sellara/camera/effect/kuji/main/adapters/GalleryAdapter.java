/*
 * RecyclerView adapter over a live Realm collection of Film objects. Each row loads the film's
 * first picture through Glide, shows a selection marker based on the caller's selectedItems list,
 * and labels the row with the end date. Clicks are forwarded to two optional callbacks, one for
 * the marker and one for the whole row. The adapter only reads selectedItems; changing the
 * selection is left to the marker callback.
 */
package com.sellara.camera.effect.kuji.main.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.utils.OnSelectActionRemoveItem;
import com.sellara.camera.effect.kuji.utils.OnSelectFilmAction;
import com.sellara.camera.effect.kuji.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class GalleryAdapter extends RealmRecyclerViewAdapter<Film, GalleryAdapter.ViewHolder>  {


    private final Context context;


    private final List<Film> selectedItems;
    private final OnSelectFilmAction onClickAction;
    private final OnSelectActionRemoveItem onRemoveAction;

    public GalleryAdapter(Context context, OrderedRealmCollection<Film> data, List<Film> selectedItems, OnSelectFilmAction onClickAction, OnSelectActionRemoveItem onRemoveAction) {
        // Passing true makes RealmRecyclerViewAdapter refresh the list automatically when the
        // Realm results change.
        super(data, true);
        this.context = context;

        this.onRemoveAction = onRemoveAction;
        this.selectedItems = selectedItems;
        this.onClickAction = onClickAction;
        setHasStableIds(true);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.film_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Film item = getItem(position);
        holder.bindData(context, item);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder != null) {
            Glide.clear(holder.image);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView select;
        private final TextView label;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            image = view.findViewById(R.id.image);
            select = view.findViewById(R.id.selected);
            label = view.findViewById(R.id.label);
        }

        public void bindData(Context context, final Film item) {
            // Rows with no picture path skip loading entirely; the marker, label and listeners are
            // still bound.
            if (item != null && item.getFirstPictureUrl() != null) {


                // The formatted change time is the Glide cache signature, so a new time forces a
                // fresh load. The format has second precision, so two changes within the same
                // second produce the same signature and the old image is reused.
                SimpleDateFormat sdf
                        = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
                String lastModified = sdf.format(item.getImagesLastChange());
                Glide
                        .with(context)
                        .load(new File(item.getFirstPictureUrl()))
                        .signature(new StringSignature(lastModified))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);

            }

            // contains relies on Film equality to match the bound item against the selection list.
            if (!selectedItems.contains(item)){
                select.setImageResource(R.drawable.unselected_marker);
            }else {
                select.setImageResource(R.drawable.selected_marker);
            }
            // The marker listener is only set when a remove callback exists, so without one the
            // marker cannot be tapped.
            if (onRemoveAction != null) {
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // marker shows the state after the toggle below
                        if (selectedItems.contains(item)){
                            select.setImageResource(R.drawable.unselected_marker);
                        }else {
                            select.setImageResource(R.drawable.selected_marker);
                        }
                        onRemoveAction.onSelect(item);
                    }
                });
            }
            // The row click below calls getEndDate().getTime(), so each film must have an end date
            // for the click to work.
            label.setText(Utils.formatDate(item.getEndDate()));
            if (onClickAction != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the id, end time in milliseconds, first picture path, and true
                        // for films not yet finished.
                        onClickAction.onSelect(item.getId(), item.getEndDate().getTime(), item.getFirstPictureUrl(), !item.isFinished());
                    }
                });
            }
        }
    }
}
