// Stand-in for Realm, whose native engine no registry here serves for the JVM: an ordered
// collection of stored objects, kept in memory for the life of the process.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
