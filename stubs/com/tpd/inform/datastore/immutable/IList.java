// Stand-in for the storage array API's immutable list.
package com.tpd.inform.datastore.immutable;

import java.util.Collection;
import java.util.List;

public interface IList<T> extends Iterable<T> {

	static <T> IList<T> adapt(Collection<T> collection) {
		return List.copyOf(collection)::iterator;
	}
}
