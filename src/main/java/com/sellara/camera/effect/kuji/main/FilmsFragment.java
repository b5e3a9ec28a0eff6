/*
 * Shows every stored film in a two-column grid backed by the hosting activity's RealmDB. Tapping a
 * film pushes a PicturesFragment for its id onto the back stack. Tapping a film's marker toggles
 * it in selectedItems, and the adapter receives that same list.
 */
package com.sellara.camera.effect.kuji.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellara.camera.effect.kuji.main.adapters.GalleryAdapter;
import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.utils.OnSelectActionRemoveItem;
import com.sellara.camera.effect.kuji.utils.OnSelectFilmAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the films. A tap opens a film's pictures; a marker tap selects or unselects it.
 */
public class FilmsFragment extends absBaseManagingFragment {
    /**
     * Package-visible so tests can read which films are marked. The adapter is handed this same
     * list object.
     */
    final List<Film> selectedItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new GalleryAdapter(getContext(), activity.realm.getFilms(), selectedItems, new OnSelectFilmAction() {
            @Override
            public void onSelect(String id, long endDate, String firstPictureUrl, boolean notFinished) {
                // Only the id is used. Pushing with the back stack lets back return to this grid.
                showFragment(PicturesFragment.newInstance(id), true);
            }
        }, new OnSelectActionRemoveItem() {
            @Override
            public void onSelect(Object item) {
                // Toggle: remove returns false when the film was not marked, so it is added
                // instead. A second tap removes it again.
                if (!selectedItems.remove(item)) {
                    selectedItems.add((Film) item);
                }
            }
        }));
        return recyclerView;
    }
}
