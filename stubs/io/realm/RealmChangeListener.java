// Stand-in for Realm's change listener, told when a transaction ends.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
