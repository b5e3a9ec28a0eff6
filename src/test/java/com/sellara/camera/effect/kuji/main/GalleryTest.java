/*
 * Robolectric tests for the gallery. They check how RealmDB fills rolls, how GalleryActivity moves
 * between FilmsFragment and PicturesFragment, and that FilmsFragment fails in another host. Film
 * counts and positions are measured relative to the films already stored, rather than assuming an
 * empty store.
 */
package com.sellara.camera.effect.kuji.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.models.Picture;
import com.sellara.camera.effect.kuji.utils.RealmDB;
import com.sellara.camera.effect.kuji.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * A separate RealmDB on the same default Realm that the activity reads.
     */
    private final RealmDB db = new RealmDB();
    private GalleryActivity activity;

    /**
     * Paths are bare names so assertions can compare them directly, as with a_thumb.jpg.
     */
    private Picture picture(String name, long time) {
        return new Picture(name, name + ".jpg", name + "_original.jpg", name + "_thumb.jpg", new Date(time));
    }

    private Film newestFilm() {
        List<Film> films = db.getFilms();
        return films.get(films.size() - 1);
    }

    /**
     * Fills the newest roll with fillers dated 0 until it is finished, so the next add starts a
     * new roll. On an empty store it does nothing, and the next add creates the first roll anyway.
     */
    private void finishOpenFilm() {
        while (!db.getFilms().isEmpty() && !newestFilm().isFinished()) {
            db.addPicture(picture("filler", 0));
        }
    }

    @Test
    public void picturesFillAFilmThenStartANewOne() {
        finishOpenFilm();
        int films = db.getFilms().size();
        db.addPicture(picture("a", 2000));
        db.addPicture(picture("b", 1000));
        Film film = newestFilm();
        assertEquals("a_thumb.jpg", film.getFirstPictureUrl());
        // b was added later but is dated earlier, so endDate stays at 2000.
        assertEquals(new Date(2000), film.getEndDate());
        finishOpenFilm();
        assertEquals(Film.EXPOSURES, film.getPictures().size());
        db.addPicture(picture("d", 0));
        // Two new rolls: the one holding a and b, and the one started by d.
        assertEquals(films + 2, db.getFilms().size());
        assertEquals("d_thumb.jpg", newestFilm().getFirstPictureUrl());
    }

    /**
     * Idles the main looper so pending fragment commits run before the fragment is looked up.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment_layout);
    }

    private View row(RecyclerView list, int position) {
        // Scrolls first so that a view holder is bound at that position.
        list.scrollToPosition(position);
        shown();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private CharSequence shownFile(RecyclerView pictures) {
        row(pictures, 0).performClick();
        // The dialog title is the tapped picture's file name.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText();
    }

    @Test
    public void filmsOpenTheirPicturesAndBackEndsSelectModeFirst() {
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        FilmsFragment filmsFragment = (FilmsFragment) shown();
        RecyclerView films = (RecyclerView) filmsFragment.getView();
        final boolean[] told = {false};
        films.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        finishOpenFilm();
        db.addPicture(picture("e", 5000));
        shown();
        assertTrue(told[0]);
        // The newest roll is last, and its label shows its end date.
        View filmRow = row(films, db.getFilms().size() - 1);
        assertEquals(Utils.formatDate(new Date(5000)), ((TextView) filmRow.findViewById(R.id.label)).getText().toString());
        // Two marker taps add the film and then remove it.
        filmRow.findViewById(R.id.selected).performClick();
        assertEquals(newestFilm(), filmsFragment.selectedItems.get(0));
        filmRow.findViewById(R.id.selected).performClick();
        assertTrue(filmsFragment.selectedItems.isEmpty());

        filmRow.performClick();
        PicturesFragment picturesFragment = (PicturesFragment) shown();
        RecyclerView pictures = picturesFragment.getView().findViewById(R.id.pictures);
        assertEquals("e.jpg", shownFile(pictures));
        // Checking Original switches the same row from e.jpg to e_original.jpg.
        picturesFragment.getView().findViewById(R.id.original_check).performClick();
        assertEquals("e_original.jpg", shownFile(pictures));

        picturesFragment.getView().findViewById(R.id.select_check).performClick();
        row(pictures, 0).performClick();
        assertEquals("e", picturesFragment.selectedItems.get(0).getId());
        // The first back only ends select mode and keeps the pictures; the second pops back to the
        // films grid.
        activity.onBackPressed();
        assertSame(picturesFragment, shown());
        assertFalse(picturesFragment.isActive());
        activity.onBackPressed();
        assertSame(filmsFragment, shown());
    }

    @Test
    public void managingFragmentFailsOutsideTheGallery() {
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            // commitNow attaches at once, so any failure while attaching is thrown inside the try.
            other.getSupportFragmentManager().beginTransaction().add(new FilmsFragment(), null).commitNow();
            fail();
        } catch (RuntimeException e) {
            // The message must end with the base_activity_error text.
            assertTrue(e.getMessage().endsWith(other.getString(R.string.base_activity_error)));
        }
    }
}
