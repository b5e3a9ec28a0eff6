// Stand-in for Realm, whose native engine no registry here serves for the JVM: keeps the stored
// objects in memory for the life of the process, and tells listeners on the main thread.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Realm DEFAULT_INSTANCE = new Realm();
    private final Map<Class<?>, RealmList<?>> tables = new HashMap<>();
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E> RealmList<E> allObjects(Class<E> clazz) {
        if (!tables.containsKey(clazz)) {
            tables.put(clazz, new RealmList<E>());
        }
        return (RealmList<E>) tables.get(clazz);
    }

    @SuppressWarnings("unchecked")
    public <E> E copyToRealm(E object) {
        // Stores and returns the same object without checking for a transaction; Realm throws
        // outside a write transaction and returns a managed copy.
        allObjects((Class<E>) object.getClass()).add(object);
        return object;
    }

    public void executeTransaction(Transaction transaction) {
        final List<RealmChangeListener<Realm>> toTell;
        synchronized (this) {
            transaction.execute(this);
            toTell = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (RealmChangeListener<Realm> listener : toTell) {
                    listener.onChange(Realm.this);
                }
            }
        });
    }

    public synchronized void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public synchronized void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
