package com.sellara.camera.effect.kuji.utils;

import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.models.Picture;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

/**
 * The app's picture store. Every instance works on the default Realm, so all activities see the
 * same films.
 */
public class RealmDB {
    private final Realm realm = Realm.getDefaultInstance();

    /**
     * The films in the order they were started.
     */
    public OrderedRealmCollection<Film> getFilms() {
        return realm.allObjects(Film.class);
    }

    public Film getFilm(String id) {
        for (Film film : getFilms()) {
            if (film.getId().equals(id)) {
                return film;
            }
        }
        return null;
    }

    /**
     * Adds the picture to the newest film that is not finished, or to a new film when there is
     * none.
     */
    public void addPicture(final Picture picture) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                OrderedRealmCollection<Film> films = getFilms();
                Film film = films.isEmpty() ? null : films.get(films.size() - 1);
                if (film == null || film.isFinished()) {
                    film = new Film();
                    film.setId(UUID.randomUUID().toString());
                    realm.copyToRealm(film);
                }
                film.getPictures().add(picture);
                if (film.getEndDate() == null || picture.getCreationDate().after(film.getEndDate())) {
                    film.setEndDate(picture.getCreationDate());
                }
                film.setImagesLastChange(new Date());
                film.setFinished(film.getPictures().size() >= Film.EXPOSURES);
            }
        });
    }

    /**
     * Marks a picture whose files were saved over as modified now.
     */
    public void updatePicture(final Picture picture) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                picture.setLastModifyDate(new Date());
            }
        });
    }
}
