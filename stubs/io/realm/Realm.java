// Stand-in for Realm, whose native engine no registry here serves for the JVM. One default
// instance keeps the stored objects of each class in memory for the life of the process; a
// transaction runs under one lock, and afterwards each change listener is told on the thread that
// added it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {
    private static final Realm DEFAULT_INSTANCE = new Realm();
    private final Map<Class<?>, RealmList<?>> tables = new HashMap<>();
    private final Map<RealmChangeListener<Realm>, Handler> listeners = new LinkedHashMap<>();

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The live list of stored objects of the class, in the order they were stored.
     */
    @SuppressWarnings("unchecked")
    public synchronized <E> RealmList<E> allObjects(Class<E> clazz) {
        RealmList<E> table = (RealmList<E>) tables.get(clazz);
        if (table == null) {
            table = new RealmList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    public <E> E copyToRealm(E object) {
        allObjects((Class<E>) object.getClass()).add(object);
        return object;
    }

    public void executeTransaction(Transaction transaction) {
        Map<RealmChangeListener<Realm>, Handler> toTell;
        synchronized (this) {
            transaction.execute(this);
            toTell = new LinkedHashMap<>(listeners);
        }
        for (final Map.Entry<RealmChangeListener<Realm>, Handler> entry : toTell.entrySet()) {
            entry.getValue().post(new Runnable() {
                @Override
                public void run() {
                    entry.getKey().onChange(Realm.this);
                }
            });
        }
    }

    public synchronized void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.put(listener, new Handler(Looper.myLooper()));
    }

    public synchronized void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
