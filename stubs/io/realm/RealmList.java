// Stand-in for Realm's list: stored objects in memory for the life of the process.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
