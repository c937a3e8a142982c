// Stand-in for the maker's shared collection of web wrappers.
package com.hp.tpd.share.collections;

import java.util.ArrayList;

public class FilterableCollection<T> extends ArrayList<T> {
}
