/*
 * Shows the pictures of the film named by its film_id argument in a three-column grid. Two check
 * boxes drive a PictureAdapter. One switches taps between opening a picture in a dialog and
 * toggling it in selectedItems. The other switches rows between filtered and original files.
 * isActive and doBack let a back press clear select mode before the fragment is left.
 */
package com.sellara.camera.effect.kuji.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.main.adapters.PictureAdapter;
import com.sellara.camera.effect.kuji.models.Picture;
import com.sellara.camera.effect.kuji.utils.OnSelectActionRemoveItem;
import com.sellara.camera.effect.kuji.utils.OnSelectDictionaryValueAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One film's pictures. Select makes taps select them; Original shows the unfiltered files.
 */
public class PicturesFragment extends absBaseManagingFragment {
    /**
     * Argument key holding the film id.
     */
    private static final String FILM_ID = "film_id";
    final List<Picture> selectedItems = new ArrayList<>();
    private CheckBox selectCheck;

    /**
     * The framework keeps fragment arguments across recreation, so the id survives where a
     * constructor parameter would not.
     */
    public static PicturesFragment newInstance(String filmId) {
        Bundle arguments = new Bundle();
        arguments.putString(FILM_ID, filmId);
        PicturesFragment fragment = new PicturesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pictures, container, false);
        // The adapter gets the film's live picture list and the selectedItems list that the
        // callback below edits.
        final PictureAdapter adapter = new PictureAdapter(getContext(), activity.realm.getFilm(getArguments().getString(FILM_ID)).getPictures(), selectedItems, new OnSelectDictionaryValueAction<String>() {
            @Override
            public void onSelect(String id, String value) {
                ImageView image = new ImageView(getContext());
                image.setImageURI(Uri.fromFile(new File(value)));
                new AlertDialog.Builder(getContext()).setTitle(new File(value).getName()).setView(image).show();
            }
        }, new OnSelectActionRemoveItem() {
            @Override
            public void onSelect(Object item) {
                // Toggle: an unmarked picture is added, and a marked one is removed.
                if (!selectedItems.remove(item)) {
                    selectedItems.add((Picture) item);
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pictures);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        selectCheck = view.findViewById(R.id.select_check);
        selectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // notifyDataSetChanged rebinds every row, so each row picks up the new mode.
                adapter.setSelectState(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        ((CheckBox) view.findViewById(R.id.original_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inverted: checking Original passes false, and the rows then use the unfiltered
                // files.
                adapter.setState(!isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public boolean isActive() {
        // True while select mode is on; a back press then only ends that mode.
        return selectCheck.isChecked();
    }

    @Override
    public void doBack() {
        // Unchecking fires the listener above, which turns select mode off in the adapter.
        selectCheck.setChecked(false);
    }
}
