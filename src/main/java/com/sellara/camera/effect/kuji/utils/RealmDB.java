/*
 * Wraps the default Realm. Films are read as all stored Film objects, and each new picture is
 * appended to the newest roll inside a write transaction.
 */
package com.sellara.camera.effect.kuji.utils;

import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.models.Picture;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

/**
 * The picture store. All instances share the default Realm's films, in the order they started.
 */
public class RealmDB {
    private final Realm realm = Realm.getDefaultInstance();

    public OrderedRealmCollection<Film> getFilms() {
        return realm.allObjects(Film.class);
    }

    /**
     * Linear scan by id; returns null when no film matches.
     */
    public Film getFilm(String id) {
        for (Film film : getFilms()) {
            if (film.getId().equals(id)) {
                return film;
            }
        }
        return null;
    }

    public void addPicture(final Picture picture) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                OrderedRealmCollection<Film> films = getFilms();
                // The last film in the collection is the open roll.
                Film film = films.isEmpty() ? null : films.get(films.size() - 1);
                if (film == null || film.isFinished()) {
                    // copyToRealm returns the managed copy, and the picture is added to that copy,
                    // not to the new Film object.
                    film = realm.copyToRealm(new Film(UUID.randomUUID().toString()));
                }
                film.addPicture(picture);
            }
        });
    }

    public void updatePicture(final Picture picture) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the change time is set here; the caller rewrites the files.
                picture.setLastModifyDate(new Date());
            }
        });
    }
}
